/*
 * Holds a small set of session figures as a kotlinx.serialization value type: distance, duration,
 * area, location count and top speed. One constructor builds instances directly with no checks.
 * The mask-taking one is what the decoder calls, and it demands all five element bits. equals,
 * hashCode and toString cover the same five fields.
 */
package app.capture;

import app.hashing.HashUtils;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class SessionMetricsTemplate {
    public static final SessionMetricsTemplateCompanion Companion = new SessionMetricsTemplateCompanion();

    public final double distance;
    public final long duration;
    public final double area;
    public final int locationCount;
    public final double topSpeed;

    public SessionMetricsTemplate(double distance, long duration, double area, int locationCount, double topSpeed) {
        this.distance = distance;
        this.duration = duration;
        this.area = area;
        this.locationCount = locationCount;
        this.topSpeed = topSpeed;
    }

    /**
     * 31 is the five low bits, one per field in declaration order; a mask of 15, which lacks
     * topSpeed, fails the check and throws MissingFieldException.
     */
    public SessionMetricsTemplate(int i, double distance, long duration, double area, int locationCount, double topSpeed) {
        // all five fields are required; throws when any was not decoded
        if (31 != (i & 31)) {
            PluginExceptionsKt.throwMissingFieldException(i, 31, SessionMetricsTemplateSerializer.descriptor);
            throw null;
        }

        this.distance = distance;
        this.duration = duration;
        this.area = area;
        this.locationCount = locationCount;
        this.topSpeed = topSpeed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionMetricsTemplate)) {
            return false;
        }

        double a = ((SessionMetricsTemplate) other).distance;
        if (Double.compare(distance, a) != 0) {
            return false;
        }
        if (duration != ((SessionMetricsTemplate) other).duration) {
            return false;
        }
        a = ((SessionMetricsTemplate) other).area;
        if (Double.compare(area, a) != 0) {
            return false;
        }
        if (locationCount != ((SessionMetricsTemplate) other).locationCount) {
            return false;
        }
        a = ((SessionMetricsTemplate) other).topSpeed;
        if (Double.compare(topSpeed, a) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = Double.hashCode(distance) * 31;
        int b = HashUtils.hashLong(duration, i, 31);
        int a = HashUtils.hashDouble(area, b, 31);
        int b1 = HashUtils.hashInt(locationCount, a, 31);
        return Double.hashCode(topSpeed) + b1;
    }

    @Override
    public String toString() {
        return "SessionMetricsTemplate(distance=" + distance + ", duration=" + duration
                + ", area=" + area + ", locationCount=" + locationCount
                + ", topSpeed=" + topSpeed + ")";
    }
}
