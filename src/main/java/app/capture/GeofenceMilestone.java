/*
 * Records a point reached during a capture: latitude, longitude, timestamp and distance from the
 * start. The decoding constructor requires the first three values and lets distanceFromStart
 * default to 0.0. Equality, hashing and the text form cover all four fields.
 */
package app.capture;

import app.hashing.HashUtils;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class GeofenceMilestone {

    public static final GeofenceMilestoneCompanion Companion = new GeofenceMilestoneCompanion();
    public final double lat;
    public final double lon;
    public final long timestamp;
    public final double distanceFromStart;

    /**
     * Arguments follow the field order lat, lon, timestamp, distanceFromStart.
     */
    public GeofenceMilestone(double d, double d2, long j, double d3) {
        this.lat = d;
        this.lon = d2;
        this.timestamp = j;
        this.distanceFromStart = d3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeofenceMilestone)) {
            return false;
        }
        GeofenceMilestone geofenceMilestone = (GeofenceMilestone) obj;
        return Double.compare(this.lat, geofenceMilestone.lat) == 0 && Double.compare(this.lon, geofenceMilestone.lon) == 0 && this.timestamp == geofenceMilestone.timestamp && Double.compare(this.distanceFromStart, geofenceMilestone.distanceFromStart) == 0;
    }

    public final int hashCode() {
        // Starts with lat's hash times 31, folds in lon and timestamp through HashUtils, and adds
        // distanceFromStart's hash last.
        return Double.hashCode(this.distanceFromStart) + HashUtils.hashLong(this.timestamp, HashUtils.hashDouble(this.lon, Double.hashCode(this.lat) * 31, 31), 31);
    }

    public final String toString() {
        return "GeofenceMilestone(lat=" + this.lat + ", lon=" + this.lon + ", timestamp=" + this.timestamp + ", distanceFromStart=" + this.distanceFromStart + ")";
    }

    // Used by the serializer; the bitmask tells which fields were present
    public GeofenceMilestone(int i, double d, double d2, long j, double d3) {
        // Mask 7 covers bits 0 to 2 (lat, lon, timestamp); a mask such as 5, which lacks lon,
        // throws the missing-field exception.
        if (7 != (i & 7)) {
            PluginExceptionsKt.throwMissingFieldException(i, 7, GeofenceMilestoneSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.lat = d;
        this.lon = d2;
        this.timestamp = j;
        // Bit 3 (value 8) marks distanceFromStart; without it the distance is 0.0.
        this.distanceFromStart = (i & 8) == 0 ? 0.0d : d3;
    }
}
