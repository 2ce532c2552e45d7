/*
 * Loads the capture index from app storage and returns pages of it ordered newest first. The
 * constructor builds a Json instance from JsonConfig.DEFAULT once. Each listEntries call rereads
 * and decodes the whole file, copies and sorts the entries by timestamp, then cuts out the
 * requested page.
 */
package app.capture;

import android.content.Context;
import config.JsonConfig;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/** Reads the capture index, filesDir/Captures/index/capture_metadata.json (a CaptureIndex). */
public final class CaptureIndexReader {
    public final Context context;
    public final Json json;

    public CaptureIndexReader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.json = JsonKt.Json(Json.Default, JsonConfig.DEFAULT);
    }

    /**
     * Entries newest first, skipping offset and returning at most limit. An absent or unreadable
     * index gives an empty list.
     */
    public final List<CaptureIndexEntry> listEntries(int offset, int limit) {
        File file = new File(new File(this.context.getFilesDir(), "Captures/index"), "capture_metadata.json");
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try {
            CaptureIndex index = (CaptureIndex) this.json.decodeFromString(CaptureIndex.Companion.serializer(), FilesKt.readText(file, Charsets.UTF_8));
            List<CaptureIndexEntry> entries = new ArrayList<>((List<CaptureIndexEntry>) index.captures);
            entries.sort((a, b) -> Long.compare(b.timestamp, a.timestamp));
            // A negative offset or limit counts as 0, and the long sum keeps a huge limit from
            // overflowing. With 5 entries, offset 3 and limit 10 give from 3 and to 5, so two
            // entries; offset 9 gives an empty page.
            int from = Math.min(Math.max(offset, 0), entries.size());
            int to = (int) Math.min((long) from + Math.max(limit, 0), entries.size());
            return new ArrayList<>(entries.subList(from, to));
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
