/*
 * Sets up the pieces used to store defaults: a private SharedPreferences file, a Json instance
 * derived from Json.Default with the JsonConfig.DEFAULT settings, and the key name. The
 * constructor only prepares these and neither reads nor writes the file.
 */
package app.capture;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class CaptureDefaultsStore {
    public final Json defaults;
    public final String defaultsKey;
    public final SharedPreferences prefs;

    public CaptureDefaultsStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Changing this file name or defaultsKey would stop previously
        // saved defaults from being read.
        SharedPreferences sharedPreferences = context.getSharedPreferences("capture_share_defaults", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
        this.defaults = JsonKt.Json(Json.Default, config.JsonConfig.DEFAULT);
        this.defaultsKey = "toggle_defaults";
    }
}
