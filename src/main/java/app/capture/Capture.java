/*
 * Holds one recorded capture as a value object: an identifier and timestamp, three sport strings,
 * an optional sync time, measured area, distance and duration, a file path, and an optional
 * polygon and share configuration. All twelve fields are final and set once by the constructor.
 * equals, hashCode and toString each cover every field in declaration order, so two captures are
 * equal only when all twelve values match.
 */
package app.capture;

import app.hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Capture {
    public final String captureId;
    public final long timestamp;
    public final String sport;
    public final String sportId;
    public final String sportLongDescription;
    /**
     * May be null; equals compares it with Intrinsics.areEqual and hashCode counts null as 0.
     */
    public final Long syncTimestamp;
    public final double area;
    public final double distance;
    public final long duration;
    public final String filePath;
    /**
     * Raw list compared with List.equals; it may be null, in which case it adds 0 to the hash.
     */
    public final List polygon;
    public final CaptureShareConfiguration shareConfiguration;

    public Capture(String captureId, long timestamp, String sport, String sportId, String sportLongDescription, Long syncTimestamp, double area, double distance, long duration, String filePath, List polygon, CaptureShareConfiguration shareConfiguration) {
        this.captureId = captureId;
        this.timestamp = timestamp;
        this.sport = sport;
        this.sportId = sportId;
        this.sportLongDescription = sportLongDescription;
        this.syncTimestamp = syncTimestamp;
        this.area = area;
        this.distance = distance;
        this.duration = duration;
        this.filePath = filePath;
        this.polygon = polygon;
        this.shareConfiguration = shareConfiguration;
    }

    public final double getArea() {
        return this.area;
    }

    @Override
    public final int hashCode() {
        // Folds each field into the hash in declaration order with multiplier 31. captureId is
        // dereferenced directly, so a null captureId makes hashCode throw NullPointerException,
        // while the three nullable fields are guarded inline and contribute 0.
        int hash = this.captureId.hashCode() * 31;
        hash = HashUtils.hashLong(this.timestamp, hash, 31);
        hash = HashUtils.hashString(this.sport, hash, 31);
        hash = HashUtils.hashString(this.sportId, hash, 31);
        hash = HashUtils.hashString(this.sportLongDescription, hash, 31);
        Long syncTimestamp = this.syncTimestamp;
        // Inline form of the fold for a nullable field: add its hash, or 0, then multiply by 31
        // before the next field.
        hash = (hash + (syncTimestamp == null ? 0 : syncTimestamp.hashCode())) * 31;
        hash = HashUtils.hashDouble(this.area, hash, 31);
        hash = HashUtils.hashDouble(this.distance, hash, 31);
        hash = HashUtils.hashLong(this.duration, hash, 31);
        hash = HashUtils.hashString(this.filePath, hash, 31);
        List polygon = this.polygon;
        hash = (hash + (polygon == null ? 0 : polygon.hashCode())) * 31;
        CaptureShareConfiguration shareConfiguration = this.shareConfiguration;
        // The last field is added without a trailing multiply.
        return hash + (shareConfiguration != null ? shareConfiguration.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Capture(captureId=" + this.captureId + ", timestamp=" + this.timestamp + ", sport=" + this.sport + ", sportId=" + this.sportId + ", sportLongDescription=" + this.sportLongDescription + ", syncTimestamp=" + this.syncTimestamp + ", area=" + this.area + ", distance=" + this.distance + ", duration=" + this.duration + ", filePath=" + this.filePath + ", polygon=" + this.polygon + ", shareConfiguration=" + this.shareConfiguration + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Capture)) {
            return false;
        }
        Capture capture = (Capture) obj;
        // Doubles go through Double.compare, so two NaN areas count as equal while 0.0 and -0.0 do
        // not; object fields use the null-tolerant Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.captureId, capture.captureId) || this.timestamp != capture.timestamp || !Intrinsics.areEqual(this.sport, capture.sport) || !Intrinsics.areEqual(this.sportId, capture.sportId) || !Intrinsics.areEqual(this.sportLongDescription, capture.sportLongDescription) || !Intrinsics.areEqual(this.syncTimestamp, capture.syncTimestamp) || Double.compare(this.area, capture.area) != 0 || Double.compare(this.distance, capture.distance) != 0 || this.duration != capture.duration || !Intrinsics.areEqual(this.filePath, capture.filePath) || !Intrinsics.areEqual(this.polygon, capture.polygon) || !Intrinsics.areEqual(this.shareConfiguration, capture.shareConfiguration)) {
            return false;
        }
        return true;
    }
}
