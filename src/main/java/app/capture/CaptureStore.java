/*
 * Assembles Capture objects from the capture index, per-capture files on disk and activity labels.
 * The index reader supplies the entries, which carry id, sport, timestamps, totals and directory.
 * findCapture picks one entry by id and also parses its polygon from final.geojson, while
 * listCaptures builds a range of captures without geometry. Both get sharing settings from
 * loadShareConfig, which prefers the capture's saved share_configuration.json and otherwise builds
 * one from stored toggle defaults. touchCapture rewrites the index file so the matching entry
 * carries the current time.
 */
package app.capture;

import android.content.Context;
import android.content.SharedPreferences;
import config.JsonConfig;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlinx.serialization.json.JsonKt;

public final class CaptureStore {
    public final ActivityRepository labels;
    public final CaptureIndexReader metadataStore;
    /**
     * Json built from the default instance plus JsonConfig.DEFAULT; decodes final.geojson and
     * share_configuration.json.
     */
    public final Json json;
    public final CaptureDefaultsStore prefs;

    /**
     * All four collaborators are built from the same context; nothing is read from disk until a
     * method is called.
     */
    public CaptureStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.metadataStore = new CaptureIndexReader(context);
        this.json = JsonKt.Json(Json.Default, JsonConfig.DEFAULT);
        this.labels = new ActivityRepository(context);
        this.prefs = new CaptureDefaultsStore(context);
    }

    /**
     * Returns the capture with the given id, or null when no index entry has it. Its coordinates
     * are the parsed outer ring, or null when final.geojson is absent, unreadable or not shaped as
     * expected.
     */
    public final Capture findCapture(String str) {
        Intrinsics.checkNotNullParameter(str, "captureId");
        // Requests entries with bounds 0 and Integer.MAX_VALUE and scans them in order. The first
        // entry whose id matches wins, so a duplicated id resolves to its earliest listed entry.
        List<CaptureIndexEntry> listEntries = this.metadataStore.listEntries(0, Integer.MAX_VALUE);
        CaptureIndexEntry captureIndexEntry2 = null;
        for (CaptureIndexEntry captureIndexEntry : listEntries) {
            if (Intrinsics.areEqual(captureIndexEntry.captureId, str)) {
                captureIndexEntry2 = captureIndexEntry;
                break;
            }
        }
        if (captureIndexEntry2 == null) {
            return null;
        }
        // filePath is used as the capture's directory; both final.geojson and
        // share_configuration.json are resolved inside it.
        String str2 = captureIndexEntry2.filePath;
        List listSkipping = null;
        try {
            // Outer ring of the polygon stored in the capture's GeoJSON feature
            File file = new File(str2, "final.geojson");
            // A missing file is not an error; the coordinates simply stay null.
            if (file.exists()) {
                // A wrong JSON shape, such as a non-object root or a non-array coordinates value,
                // throws here or below and lands in the catch, which resets the coordinates to
                // null. Absent keys are handled by the null checks instead.
                JsonObject jsonObject = JsonElementKt.getJsonObject((JsonElement) this.json.decodeFromString(JsonElementSerializer.INSTANCE, FilesKt.readText(file, Charsets.UTF_8)));
                JsonElement jsonElement = (JsonElement) jsonObject.get("geometry");
                JsonObject asJsonObject = jsonElement != null ? JsonElementKt.getJsonObject(jsonElement) : null;
                JsonElement jsonElement2 = asJsonObject != null ? (JsonElement) asJsonObject.get("coordinates") : null;
                JsonArray asJsonArray = jsonElement2 != null ? JsonElementKt.getJsonArray(jsonElement2) : null;
                // Only ring 0 is read; an empty coordinates array makes get(0) throw, which the
                // catch turns into null coordinates.
                JsonElement jsonElement3 = asJsonArray != null ? (JsonElement) asJsonArray.get(0) : null;
                if (jsonElement3 != null) {
                    JsonArray asJsonArray2 = JsonElementKt.getJsonArray(jsonElement3);
                    // Each position becomes a list of Doubles parsed from the primitives' text, so
                    // [[[13.4, 52.5], [13.5, 52.5]]] yields [[13.4, 52.5], [13.5, 52.5]]. Extra
                    // values in a position are kept.
                    listSkipping = new ArrayList(CollectionsKt.collectionSizeOrDefault(asJsonArray2, 10));
                    Iterator it = asJsonArray2.iterator();
                    while (it.hasNext()) {
                        JsonArray asJsonArray3 = JsonElementKt.getJsonArray((JsonElement) it.next());
                        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(asJsonArray3, 10));
                        Iterator it2 = asJsonArray3.iterator();
                        while (it2.hasNext()) {
                            arrayList2.add(Double.valueOf(Double.parseDouble(JsonElementKt.getJsonPrimitive((JsonElement) it2.next()).getContent())));
                        }
                        listSkipping.add(arrayList2);
                    }
                } else {
                    listSkipping = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            listSkipping = null;
        }
        ActivityRepository activityRepository = this.labels;
        String str3 = captureIndexEntry2.sportId;
        // The long description is preferred as the activity label; when the repository returns
        // none, the short description stands in.
        String resolveShortDescription = activityRepository.resolveShortDescription(str3);
        String resolveLongDescription = activityRepository.resolveLongDescription(str3);
        if (resolveLongDescription == null) {
            resolveLongDescription = resolveShortDescription;
        }
        // Share settings come from the capture directory or, failing that, from defaults labelled
        // with the description chosen above.
        CaptureShareConfiguration loadShareConfig = loadShareConfig(str2, resolveLongDescription);
        String str4 = captureIndexEntry2.captureId;
        long j = captureIndexEntry2.timestamp;
        String str5 = captureIndexEntry2.sportId;
        Long l = captureIndexEntry2.uploadTimestamp;
        double d2 = captureIndexEntry2.area;
        double d3 = captureIndexEntry2.distance;
        // The description-based label is passed directly here, whereas listCaptures takes the
        // label from the loaded share configuration.
        return new Capture(str4, j, resolveShortDescription, str5, resolveLongDescription, l, d2, d3, captureIndexEntry2.duration, captureIndexEntry2.filePath, listSkipping, loadShareConfig);
    }

    /**
     * Builds captures in index order, without geometry, for the entries listEntries returns for
     * the two bounds. An entry that throws while its labels or share configuration are resolved is
     * printed and left out, so the list can be shorter than the entries read.
     */
    public final ArrayList listCaptures(int i, int i2) {
        ActivityRepository activityRepository = this.labels;
        List<CaptureIndexEntry> listEntries = this.metadataStore.listEntries(i, i2);
        ArrayList arrayList = new ArrayList();
        for (CaptureIndexEntry captureIndexEntry : listEntries) {
            Capture capture = null;
            try {
                String resolveShortDescription = activityRepository.resolveShortDescription(captureIndexEntry.sportId);
                String resolveLongDescription = activityRepository.resolveLongDescription(captureIndexEntry.sportId);
                if (resolveLongDescription == null) {
                    resolveLongDescription = resolveShortDescription;
                }
                CaptureShareConfiguration loadShareConfig = loadShareConfig(captureIndexEntry.filePath, resolveLongDescription);
                // The label comes from the share configuration, which matches the resolved
                // description only when no saved configuration was decoded.
                capture = new Capture(captureIndexEntry.captureId, captureIndexEntry.timestamp, resolveShortDescription, captureIndexEntry.sportId, loadShareConfig.activityLabel, captureIndexEntry.uploadTimestamp, captureIndexEntry.area, captureIndexEntry.distance, captureIndexEntry.duration, captureIndexEntry.filePath, null, loadShareConfig);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (capture != null) {
                arrayList.add(capture);
            }
        }
        return arrayList;
    }

    /**
     * Returns the saved configuration in dirPath when it exists and decodes; any read or decode
     * failure is swallowed and treated like a missing file. The fallback combines the stored
     * toggle defaults, the given label, empty strings, nulls and the current time, and this method
     * does not write it to disk.
     */
    public final CaptureShareConfiguration loadShareConfig(String dirPath, String str2) {
        File file = new File(dirPath, "share_configuration.json");
        if (file.exists()) {
            try {
                Json json = this.json;
                String text = FilesKt.readText(file, Charsets.UTF_8);
                json.getClass();
                return (CaptureShareConfiguration) json.decodeFromString(CaptureShareConfiguration.Companion.serializer(), text);
            } catch (Exception unused) {
            }
        }
        // Toggle defaults are kept as a JSON string under defaultsKey in the defaults store's
        // SharedPreferences.
        CaptureDefaultsStore captureDefaultsStore = this.prefs;
        String str = captureDefaultsStore.defaultsKey;
        SharedPreferences sharedPreferences = captureDefaultsStore.prefs;
        String string = sharedPreferences.getString(str, null);
        CaptureShareToggleDefaults captureShareToggleDefaults = CaptureShareToggleDefaults.DEFAULT;
        // No stored string, or one that fails to decode, leaves CaptureShareToggleDefaults.DEFAULT
        // in place.
        if (string != null) {
            try {
                Json json2 = captureDefaultsStore.defaults;
                json2.getClass();
                captureShareToggleDefaults = (CaptureShareToggleDefaults) json2.decodeFromString(CaptureShareToggleDefaults.Companion.serializer(), string);
            } catch (Exception unused2) {
            }
        }
        CaptureShareConfiguration.Companion.getClass();
        Intrinsics.checkNotNullParameter(str2, "activityLabel");
        Intrinsics.checkNotNullParameter(captureShareToggleDefaults, "toggleDefaults");
        // Each call stamps a new System.currentTimeMillis(), so two fallbacks for the same capture
        // differ in that field.
        return new CaptureShareConfiguration(captureShareToggleDefaults, str2, "", "", null, System.currentTimeMillis(), null);
    }

    /**
     * Stamps the current time onto every index entry with the given id by rewriting the whole
     * index file. A missing file means nothing happens. When no entry matches, the file is still
     * rewritten with the same entries and a new index timestamp.
     */
    public final void touchCapture(String str) {
        Intrinsics.checkNotNullParameter(str, "captureId");
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Reads capture_metadata.json under filesDir/Captures/index directly, using the index
            // reader's context and Json rather than its listing method.
            File file = new File(new File(this.metadataStore.context.getFilesDir(), "Captures/index"), "capture_metadata.json");
            if (file.exists()) {
                Json json = this.metadataStore.json;
                CaptureIndex captureIndex = (CaptureIndex) json.decodeFromString(CaptureIndex.Companion.serializer(), FilesKt.readText(file, Charsets.UTF_8));
                // Entries are copied in their original order, and only those whose id matches are
                // replaced.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(captureIndex.captures, 10));
                for (CaptureIndexEntry captureIndexEntry : (List<CaptureIndexEntry>) captureIndex.captures) {
                    if (Intrinsics.areEqual(captureIndexEntry.captureId, str)) {
                        captureIndexEntry = CaptureIndexEntry.copyWithSyncTimestamp(captureIndexEntry, currentTimeMillis);
                    }
                    arrayList.add(captureIndexEntry);
                }
                // The clock is read again here, so the index timestamp can be slightly later than
                // the time given to the entry.
                CaptureIndex updatedIndex = new CaptureIndex(System.currentTimeMillis(), arrayList);
                String encodeToString = json.encodeToString(CaptureIndex.Companion.serializer(), updatedIndex);
                FilesKt.writeText(file, encodeToString, Charsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
