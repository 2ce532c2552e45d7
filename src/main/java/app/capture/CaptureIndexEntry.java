/*
 * Keeps one capture's id, time, sport, file path, sync time and measured area, distance and
 * duration as immutable fields. The plain constructor rejects null strings. The seen-bitmask
 * constructor used by deserialization checks the required bits and defaults the rest, and
 * copyWithSyncTimestamp rebuilds an entry with only its sync time replaced.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * One capture in the index file. uploadTimestamp is the time the capture was synced (null until
 * then); area, distance and duration default to 0.
 */
public final class CaptureIndexEntry {
    public final String captureId;
    public final long timestamp;
    public final String sportId;
    public final String filePath;
    public final Long uploadTimestamp;
    public final double area;
    public final double distance;
    public final long duration;

    public CaptureIndexEntry(String captureId, long timestamp, String sportId, String filePath, Long uploadTimestamp, double area, double distance, long duration) {
        Intrinsics.checkNotNullParameter(captureId, "captureId");
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.captureId = captureId;
        this.timestamp = timestamp;
        this.sportId = sportId;
        this.filePath = filePath;
        this.uploadTimestamp = uploadTimestamp;
        this.area = area;
        this.distance = distance;
        this.duration = duration;
    }

    /** Deserialization constructor: bits 1, 2, 4 and 8 (captureId to filePath) are required. */
    public CaptureIndexEntry(int seen, String captureId, long timestamp, String sportId, String filePath, Long uploadTimestamp, double area, double distance, long duration) {
        // For seen = 23 (1 + 2 + 4 + 16), 23 & 15 = 7, so the filePath bit is clear and the helper
        // throws.
        if (15 != (seen & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, CaptureIndexEntrySerializer.descriptor);
            throw null;
        }
        this.captureId = captureId;
        this.timestamp = timestamp;
        this.sportId = sportId;
        this.filePath = filePath;
        // Bits 16 to 128 gate the optional fields; with seen = 79 (15 + 64), distance is kept
        // while uploadTimestamp becomes null and area and duration become 0.
        this.uploadTimestamp = (seen & 16) == 0 ? null : uploadTimestamp;
        this.area = (seen & 32) == 0 ? 0.0d : area;
        this.distance = (seen & 64) == 0 ? 0.0d : distance;
        this.duration = (seen & 128) == 0 ? 0L : duration;
    }

    /** copy(uploadTimestamp = syncTimestamp). */
    public static CaptureIndexEntry copyWithSyncTimestamp(CaptureIndexEntry entry, long syncTimestamp) {
        // Every other field is carried over unchanged, and the boxed syncTimestamp makes
        // uploadTimestamp non-null in the result.
        return new CaptureIndexEntry(entry.captureId, entry.timestamp, entry.sportId, entry.filePath, Long.valueOf(syncTimestamp), entry.area, entry.distance, entry.duration);
    }
}
