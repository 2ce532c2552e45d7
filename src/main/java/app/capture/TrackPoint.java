/*
 * One recorded location: timestamp, latitude, longitude and an accuracy that may be null.
 * TrackPointSerializer builds instances through the masked constructor. That constructor requires
 * the first three values and sets accuracy to null when it is absent. Equality and hashing accept
 * a null accuracy.
 */
package app.capture;

import app.hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class TrackPoint {

    public static final TrackPointCompanion Companion = new TrackPointCompanion();
    public final Float accuracy;
    public final double lat;
    public final double lon;
    public final long timestamp;

    /**
     * Mask 7 covers t, lat and lon (bits 0 to 2), and bit 3 (value 8) marks accuracy. Input
     * holding only t, lat and lon gives mask 7 and a null accuracy.
     */
    public TrackPoint(int i, long j, double d, double d2, Float f) {
        if (7 != (i & 7)) {
            PluginExceptionsKt.throwMissingFieldException(i, 7, TrackPointSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.timestamp = j;
        this.lat = d;
        this.lon = d2;
        if ((i & 8) == 0) {
            this.accuracy = null;
        } else {
            this.accuracy = f;
        }
    }

    /**
     * Argument order is timestamp, lat, lon, accuracy; accuracy may be null.
     */
    public TrackPoint(long j, double d, double d2, Float f) {
        this.timestamp = j;
        this.lat = d;
        this.lon = d2;
        this.accuracy = f;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackPoint)) {
            return false;
        }
        TrackPoint trackPoint = (TrackPoint) obj;
        return this.timestamp == trackPoint.timestamp && Double.compare(this.lat, trackPoint.lat) == 0 && Double.compare(this.lon, trackPoint.lon) == 0 && Intrinsics.areEqual(this.accuracy, trackPoint.accuracy);
    }

    public final int hashCode() {
        // Starts from the timestamp's hash times 31 and folds in lat and lon through HashUtils; a
        // null accuracy adds 0.
        int combineDouble = HashUtils.hashDouble(this.lon, HashUtils.hashDouble(this.lat, Long.hashCode(this.timestamp) * 31, 31), 31);
        Float f = this.accuracy;
        return combineDouble + (f == null ? 0 : f.hashCode());
    }

    /**
     * Labels use the short serial names t, lat, lon and acc rather than the field names.
     */
    public final String toString() {
        StringBuilder m = new StringBuilder("TrackPoint(t=");
        m.append(this.timestamp);
        m.append(", lat=");
        m.append(this.lat);
        m.append(", lon=");
        m.append(this.lon);
        m.append(", acc=");
        m.append(this.accuracy);
        m.append(')');
        return m.toString();
    }
}
