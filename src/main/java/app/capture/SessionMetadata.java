/*
 * Summarizes one session: a required identifier and start time, plus an optional end time, a
 * status, total distance, total and moving duration, area, the area method and a location count.
 * The mask constructor serves SessionMetadataSerializer: bit n of seenMask is set when element n
 * was read, and each absent optional field takes a fixed default. The plain constructor takes
 * every value as given, with no defaults. equals, hashCode and toString cover all ten fields.
 */
package app.capture;

import app.hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class SessionMetadata {

    public static final SessionMetadataCompanion Companion = new SessionMetadataCompanion();
    public final String sessionId;
    public final long startTime;
    public final Long endTime;
    public final String status;
    public final double totalDistance;
    public final long totalDuration;
    public final long movingDuration;
    public final double area;
    public final String areaMethod;
    public final int locationCount;

    public SessionMetadata(int seenMask, String sessionId, long startTime, Long endTime, String status, double totalDistance, long totalDuration, long movingDuration, double area, String areaMethod, int locationCount) {
        // The two lowest bits mark the required fields sessionId and startTime
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, SessionMetadataSerializer.descriptor);
            throw null;
        }
        this.sessionId = sessionId;
        this.startTime = startTime;
        // Bit n (1 << n) belongs to element n in the serializer's descriptor. For example,
        // seenMask 11 (1 + 2 + 8) keeps sessionId, startTime and status, and gives endTime null,
        // distance, durations and area 0, areaMethod geodesic and locationCount 0.
        if ((seenMask & 4) == 0) {
            this.endTime = null;
        } else {
            this.endTime = endTime;
        }
        if ((seenMask & 8) == 0) {
            // These defaults must stay equal to the values SessionMetadataSerializer.serialize
            // skips; if one changed alone, a value equal to the old default would be omitted on
            // write and read back as the new one.
            this.status = "active";
        } else {
            this.status = status;
        }
        if ((seenMask & 16) == 0) {
            this.totalDistance = 0.0d;
        } else {
            this.totalDistance = totalDistance;
        }
        if ((seenMask & 32) == 0) {
            this.totalDuration = 0L;
        } else {
            this.totalDuration = totalDuration;
        }
        if ((seenMask & 64) == 0) {
            this.movingDuration = 0L;
        } else {
            this.movingDuration = movingDuration;
        }
        if ((seenMask & 128) == 0) {
            this.area = 0.0d;
        } else {
            this.area = area;
        }
        if ((seenMask & 256) == 0) {
            this.areaMethod = "geodesic";
        } else {
            this.areaMethod = areaMethod;
        }
        if ((seenMask & 512) == 0) {
            this.locationCount = 0;
        } else {
            this.locationCount = locationCount;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionMetadata)) {
            return false;
        }
        SessionMetadata sessionMetadata = (SessionMetadata) obj;
        if (!Intrinsics.areEqual(this.sessionId, sessionMetadata.sessionId) || this.startTime != sessionMetadata.startTime || !Intrinsics.areEqual(this.endTime, sessionMetadata.endTime) || !Intrinsics.areEqual(this.status, sessionMetadata.status) || Double.compare(this.totalDistance, sessionMetadata.totalDistance) != 0 || this.totalDuration != sessionMetadata.totalDuration || this.movingDuration != sessionMetadata.movingDuration || Double.compare(this.area, sessionMetadata.area) != 0 || !Intrinsics.areEqual(this.areaMethod, sessionMetadata.areaMethod) || this.locationCount != sessionMetadata.locationCount) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Long endTime = this.endTime;
        // Starts from sessionId's hash times 31 and folds each later field with multiplier 31 in
        // declaration order, with endTime adding 0 when null; locationCount is added last without
        // a multiply. sessionId must be non-null or this throws NullPointerException.
        return Integer.hashCode(this.locationCount) + HashUtils.hashString(this.areaMethod, HashUtils.hashDouble(this.area, HashUtils.hashLong(this.movingDuration, HashUtils.hashLong(this.totalDuration, HashUtils.hashDouble(this.totalDistance, HashUtils.hashString(this.status, (HashUtils.hashLong(this.startTime, this.sessionId.hashCode() * 31, 31) + (endTime == null ? 0 : endTime.hashCode())) * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "SessionMetadata(sessionId=" + this.sessionId + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", status=" + this.status + ", totalDistance=" + this.totalDistance + ", totalDuration=" + this.totalDuration + ", movingDuration=" + this.movingDuration + ", area=" + this.area + ", areaMethod=" + this.areaMethod + ", locationCount=" + this.locationCount + ')';
    }

    /**
     * Used when building a session directly; no field has a default here, so callers supply status
     * and areaMethod themselves.
     */
    public SessionMetadata(String sessionId, long startTime, Long endTime, String status, double totalDistance, long totalDuration, long movingDuration, double area, String areaMethod, int locationCount) {
        this.sessionId = sessionId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.totalDistance = totalDistance;
        this.totalDuration = totalDuration;
        this.movingDuration = movingDuration;
        this.area = area;
        this.areaMethod = areaMethod;
        this.locationCount = locationCount;
    }
}
