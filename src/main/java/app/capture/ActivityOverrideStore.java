/*
 * Loads the user's activity overrides from a JSON file under the app's files directory, keeps them
 * in the mutable overrides field and writes them back on save. The directory is created if absent.
 * Reading happens only in the constructor, so later changes to overrides reach disk only when save
 * is called.
 */
package app.capture;

import android.content.Context;
import java.io.File;
import config.JsonConfig;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/**
 * Persists user overrides for activity short/long descriptions
 * to a JSON file in app-internal storage.
 */
public final class ActivityOverrideStore {
    public final File file;
    public final Json json;
    /**
     * Not final: readers such as ActivityRepository see whichever instance is stored here at the
     * moment they call.
     */
    public UserActivityOverrides overrides;

    public ActivityOverrideStore(Context context) {
        super();
        this.json = JsonKt.Json(Json.Default, JsonConfig.ENCODE_DEFAULTS);
        this.overrides = new UserActivityOverrides();
        final File dir = new File(context.getFilesDir(), "ramraid");
        if (!dir.exists()) dir.mkdirs();
        this.file = new File(dir, "user_activity_overrides.json");
        // A missing or unreadable file leaves an empty set of overrides
        Object result;
        if (!this.file.exists()) {
            this.overrides = new UserActivityOverrides();
        } else {
            try {
                final String text = FilesKt.readText(this.file, Charsets.UTF_8);
                result = (Object) this.json.decodeFromString(UserActivityOverrides.Companion.serializer(), text);
            } catch (final Throwable t) {
                result = (Object) ResultKt.createFailure(t);
            }
            if (result instanceof Result.Failure) {
                this.overrides = new UserActivityOverrides();
            } else {
                this.overrides = (UserActivityOverrides) result;
            }
        }
    }

    /**
     * Encodes the current overrides and replaces the whole file. Any exception during encoding or
     * writing is caught and dropped, so the call returns normally and the caller cannot tell
     * whether the file changed.
     */
    public final void save() {
        try {
            final String encodeToString;
            final Json json = this.json;
            final UserActivityOverrides obj = this.overrides;
            json.getClass();
            encodeToString = json.encodeToString(UserActivityOverrides.Companion.serializer(), obj);
            FilesKt.writeText(this.file, encodeToString, Charsets.UTF_8);
        } catch (final Throwable t) {
            ResultKt.createFailure(t);
        }
    }
}
