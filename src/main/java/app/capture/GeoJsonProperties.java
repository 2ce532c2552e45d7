/*
 * Carries per-session statistics as a value type for kotlinx.serialization: session id, area,
 * distance, total and moving durations, top and current speed, location count and capture date.
 * The mask-taking constructor is the one the decoder calls, and it accepts only a mask with all
 * nine element bits set. The other constructor is for direct construction and rejects a null
 * sessionId. equals, hashCode and toString all walk the fields in the same declared order.
 */
package app.capture;

import app.hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class GeoJsonProperties {
    public static final GeoJsonPropertiesCompanion Companion = new GeoJsonPropertiesCompanion();

    public final String sessionId;
    public final double area;
    public final double distance;
    public final long duration;
    public final long movingDuration;
    public final double topSpeed;
    public final double currentSpeed;
    public final int locationCount;
    public final String captureDate;

    /**
     * seen carries one bit per element in declaration order, and 511 is the nine low bits; for
     * example a mask of 510, which lacks sessionId, fails the check.
     */
    public GeoJsonProperties(int seen, String sessionId, double area, double distance, long duration, long movingDuration, double topSpeed, double currentSpeed, int locationCount, String captureDate) {
        // all nine fields are required; throws when any was not decoded
        if (511 != (seen & 511)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 511, GeoJsonPropertiesSerializer.descriptor);
            throw null;
        }

        this.sessionId = sessionId;
        this.area = area;
        this.distance = distance;
        this.duration = duration;
        this.movingDuration = movingDuration;
        this.topSpeed = topSpeed;
        this.currentSpeed = currentSpeed;
        this.locationCount = locationCount;
        this.captureDate = captureDate;
    }

    /**
     * Only sessionId is null-checked; captureDate is stored as given.
     */
    public GeoJsonProperties(String sessionId, double area, double distance, long duration, long movingDuration, double topSpeed, double currentSpeed, int locationCount, String captureDate) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
        this.area = area;
        this.distance = distance;
        this.duration = duration;
        this.movingDuration = movingDuration;
        this.topSpeed = topSpeed;
        this.currentSpeed = currentSpeed;
        this.locationCount = locationCount;
        this.captureDate = captureDate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeoJsonProperties)) {
            return false;
        }

        String a = ((GeoJsonProperties) other).sessionId;
        if (!Intrinsics.areEqual(sessionId, a)) {
            return false;
        }
        double b = ((GeoJsonProperties) other).area;
        if (Double.compare(area, b) != 0) {
            return false;
        }
        b = ((GeoJsonProperties) other).distance;
        if (Double.compare(distance, b) != 0) {
            return false;
        }
        if (duration != ((GeoJsonProperties) other).duration) {
            return false;
        }
        if (movingDuration != ((GeoJsonProperties) other).movingDuration) {
            return false;
        }
        b = ((GeoJsonProperties) other).topSpeed;
        if (Double.compare(topSpeed, b) != 0) {
            return false;
        }
        b = ((GeoJsonProperties) other).currentSpeed;
        if (Double.compare(currentSpeed, b) != 0) {
            return false;
        }
        if (locationCount != ((GeoJsonProperties) other).locationCount) {
            return false;
        }
        a = ((GeoJsonProperties) other).captureDate;
        if (!Intrinsics.areEqual(captureDate, a)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String sessionId = this.sessionId;
        int i = sessionId.hashCode() * 31;
        double d = area;
        int a = HashUtils.hashDouble(d, i, 31);
        d = distance;
        int a2 = HashUtils.hashDouble(d, a, 31);
        int b = HashUtils.hashLong(duration, a2, 31);
        int b1 = HashUtils.hashLong(movingDuration, b, 31);
        int a3 = HashUtils.hashDouble(topSpeed, b1, 31);
        d = currentSpeed;
        int a4 = HashUtils.hashDouble(d, a3, 31);
        int b2 = HashUtils.hashInt(locationCount, a4, 31);
        return captureDate.hashCode() + b2;
    }

    @Override
    public String toString() {
        String sessionId = this.sessionId;
        double area = this.area;
        double distance = this.distance;
        long duration = this.duration;
        long movingDuration = this.movingDuration;
        double topSpeed = this.topSpeed;
        double currentSpeed = this.currentSpeed;
        int locationCount = this.locationCount;
        String captureDate = this.captureDate;

        return HashUtils.appendString(new StringBuilder("GeoJsonProperties(sessionId=").append(sessionId).append(", area=").append(area).append(", distance=").append(distance).append(", duration=").append(duration).append(", movingDuration=").append(movingDuration).append(", topSpeed=").append(topSpeed).append(", currentSpeed=").append(currentSpeed).append(", locationCount=").append(locationCount).append(", captureDate="), captureDate, ')');
    }
}
