/*
 * Holds an immutable snapshot of capture statistics: distance, total and moving durations, area,
 * average, top and current speed, and a location count. Two constructors fill the fields. The
 * positional one is for app code. The bitmask one is used when decoding, and any field absent from
 * the input falls back to zero there. The no-argument constructor yields an all-zero snapshot, and
 * equality, hashing and the text form cover all eight fields.
 */
package app.capture;

import app.hashing.HashUtils;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class CaptureMetrics {

    /**
     * Entry point to this type's serializer through CaptureMetricsCompanion.
     */
    public static final CaptureMetricsCompanion Companion = new CaptureMetricsCompanion();
    public final double area;
    public final double averageSpeed;
    public final double currentSpeed;
    public final double distance;
    public final long duration;
    public final int locationCount;
    public final long movingDuration;
    public final double topSpeed;

    /**
     * All-zero metrics, suitable before any location is recorded; delegates to the positional
     * constructor with every argument zero.
     */
    public CaptureMetrics() {
        this(0.0d, 0L, 0L, 0.0d, 0.0d, 0.0d, 0.0d, 0);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CaptureMetrics)) {
            return false;
        }
        CaptureMetrics captureMetrics = (CaptureMetrics) obj;
        // Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0,
        // which keeps equal objects in line with Double.hashCode.
        return Double.compare(this.distance, captureMetrics.distance) == 0 && this.duration == captureMetrics.duration && this.movingDuration == captureMetrics.movingDuration && Double.compare(this.area, captureMetrics.area) == 0 && Double.compare(this.averageSpeed, captureMetrics.averageSpeed) == 0 && Double.compare(this.topSpeed, captureMetrics.topSpeed) == 0 && Double.compare(this.currentSpeed, captureMetrics.currentSpeed) == 0 && this.locationCount == captureMetrics.locationCount;
    }

    public final int hashCode() {
        // Seeds the hash with distance times 31. Each later field is folded into the running value
        // through HashUtils in the same order equals compares them, and locationCount's hash is
        // added last without a further multiply.
        int hashCode = Double.hashCode(this.distance) * 31;
        int i = HashUtils.hashLong(this.duration, hashCode, 31);
        int i2 = HashUtils.hashLong(this.movingDuration, i, 31);
        return Integer.hashCode(this.locationCount) + HashUtils.hashDouble(this.currentSpeed, HashUtils.hashDouble(this.topSpeed, HashUtils.hashDouble(this.averageSpeed, HashUtils.hashDouble(this.area, i2, 31), 31), 31), 31);
    }

    public final String toString() {
        StringBuilder m = new StringBuilder("CaptureMetrics(distance=");
        m.append(this.distance);
        m.append(", duration=");
        m.append(this.duration);
        m.append(", movingDuration=");
        m.append(this.movingDuration);
        m.append(", area=");
        m.append(this.area);
        m.append(", averageSpeed=");
        m.append(this.averageSpeed);
        m.append(", topSpeed=");
        m.append(this.topSpeed);
        m.append(", currentSpeed=");
        m.append(this.currentSpeed);
        m.append(", locationCount=");
        // The count and the closing ')' are handed to HashUtils.appendInt, whose result is
        // returned as the text.
        return HashUtils.appendInt(m, this.locationCount, ')');
    }

    /**
     * Arguments run distance, duration, moving duration, area, average speed, top speed, current
     * speed, location count, which is not the order the fields are declared in.
     */
    public CaptureMetrics(double d, long j, long j2, double d2, double d3, double d4, double d5, int i) {
        this.distance = d;
        this.duration = j;
        this.movingDuration = j2;
        this.area = d2;
        this.averageSpeed = d3;
        this.topSpeed = d4;
        this.currentSpeed = d5;
        this.locationCount = i;
    }

    /**
     * Decoding constructor: bit n of the mask i marks the n-th following argument as present, in
     * the positional constructor's order. For example, a mask of 5 (bits 0 and 2) keeps distance
     * and movingDuration and zeroes the other six fields.
     */
    public CaptureMetrics(int i, double d, long j, long j2, double d2, double d3, double d4, double d5, int i2) {
        // Every field is optional, so no bit of the mask is required
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, CaptureMetricsSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Value 1 is distance, and each line below tests the next power of two, up to 128 for
        // locationCount.
        if ((i & 1) == 0) {
            this.distance = 0.0d;
        } else {
            this.distance = d;
        }
        this.duration = (i & 2) == 0 ? 0L : j;
        this.movingDuration = (i & 4) == 0 ? 0L : j2;
        this.area = (i & 8) == 0 ? 0.0d : d2;
        this.averageSpeed = (i & 16) == 0 ? 0.0d : d3;
        this.topSpeed = (i & 32) == 0 ? 0.0d : d4;
        this.currentSpeed = (i & 64) == 0 ? 0.0d : d5;
        this.locationCount = (i & 128) == 0 ? 0 : i2;
    }
}
