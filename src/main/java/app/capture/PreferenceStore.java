/*
 * Loads the app's settings from a private SharedPreferences file once, at construction, into
 * MutableStateFlow fields, several of which also get read-only StateFlow views for observers. Each
 * key falls back to a built-in default when absent. Only the location upload context and timestamp
 * have save methods here: each edits the preferences, applies the edit, then pushes the same value
 * into its flow. The stored context is kept as JSON and decoded with the LocationContextTemplate
 * serializer.
 */
package app.capture;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import config.JsonConfig;
import kotlin.Result;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class PreferenceStore {
    public final Context context;
    public final String defaultSport;
    /**
     * Backing store read by the constructor and getStoredSportId and written by the two save
     * methods.
     */
    public final SharedPreferences preferences;
    public final MutableStateFlow hasUploadedLocation;
    public final StateFlow hasUploadedLocationFlow;
    public final MutableStateFlow keepScreenOn;
    public final StateFlow keepScreenOnFlow;
    /**
     * Built from Json.Default with JsonConfig.DEFAULT; the same instance decodes the context at
     * startup and encodes it on save.
     */
    public final Json json;
    public final MutableStateFlow locationUploadContext;
    public final StateFlow locationUploadContextFlow;
    public final MutableStateFlow locationUploadTimestamp;
    public final StateFlow locationUploadTimestampFlow;
    public final MutableStateFlow sportId;
    public final StateFlow sportIdFlow;
    public final MutableStateFlow uploadUrl;
    public final MutableStateFlow userId;
    public final StateFlow userIdFlow;
    public final MutableStateFlow fillColor;
    public final MutableStateFlow strokeColor;
    public final MutableStateFlow fillOpacity;
    public final MutableStateFlow strokeOpacity;
    public final MutableStateFlow strokeWeight;

    public PreferenceStore(Context context) {
        this.context = context;
        // preferences must be assigned before any read below, and defaultSport before
        // getStoredSportId is called, because that method reads both fields; moving either
        // assignment later would leave a null store or a null default.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ramraid_settings", Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
        this.json = JsonKt.Json(Json.Default, JsonConfig.DEFAULT);
        this.defaultSport = "running";
        String storedUploadUrl = this.preferences.getString("upload_url", "https://upload.example/");
        // The null check falls back to the same default string, so the flow never starts out null.
        this.uploadUrl = StateFlowKt.MutableStateFlow(storedUploadUrl != null ? storedUploadUrl : "https://upload.example/");
        String storedUserId = this.preferences.getString("user_id", "");
        this.userId = StateFlowKt.MutableStateFlow(storedUserId != null ? storedUserId : "");
        this.userIdFlow = FlowKt.asStateFlow(this.userId);
        this.sportId = StateFlowKt.MutableStateFlow(getStoredSportId());
        this.sportIdFlow = FlowKt.asStateFlow(this.sportId);
        String storedFillColor = this.preferences.getString("fill_color", "#FF00FF");
        this.fillColor = StateFlowKt.MutableStateFlow(storedFillColor != null ? storedFillColor : "#FF00FF");
        String storedStrokeColor = this.preferences.getString("stroke_color", "#000000");
        this.strokeColor = StateFlowKt.MutableStateFlow(storedStrokeColor != null ? storedStrokeColor : "#000000");
        // Opacities are stored as floats and widened to Double for the flows, so 0.5f becomes
        // exactly 0.5 while 0.9f becomes 0.8999999761581421.
        this.fillOpacity = StateFlowKt.MutableStateFlow(Double.valueOf(this.preferences.getFloat("fill_opacity", 0.5f)));
        this.strokeOpacity = StateFlowKt.MutableStateFlow(Double.valueOf(this.preferences.getFloat("stroke_opacity", 0.9f)));
        this.strokeWeight = StateFlowKt.MutableStateFlow(Integer.valueOf(this.preferences.getInt("stroke_weight", 2)));
        this.keepScreenOn = StateFlowKt.MutableStateFlow(Boolean.valueOf(this.preferences.getBoolean("keep_screen_on", false)));
        this.keepScreenOnFlow = FlowKt.asStateFlow(this.keepScreenOn);
        this.hasUploadedLocation = StateFlowKt.MutableStateFlow(Boolean.valueOf(this.preferences.getBoolean("has_uploaded_location", false)));
        this.hasUploadedLocationFlow = FlowKt.asStateFlow(this.hasUploadedLocation);
        // contains is checked first so that a missing key yields null instead of the 0 that
        // getLong would return; a stored 0 stays 0.
        this.locationUploadTimestamp = StateFlowKt.MutableStateFlow(this.preferences.contains("location_upload_timestamp") ? Long.valueOf(this.preferences.getLong("location_upload_timestamp", 0L)) : null);
        this.locationUploadTimestampFlow = FlowKt.asStateFlow(this.locationUploadTimestamp);
        Object storedContext = null;
        String contextJson = this.preferences.getString("location_upload_context", null);
        if (contextJson != null) {
            Object decoded;
            try {
                // Decoding errors of any kind are caught and wrapped as a Result failure rather
                // than propagated out of the constructor.
                decoded = this.json.decodeFromString(LocationContextTemplate.Companion.serializer(), contextJson);
            } catch (Throwable e) {
                decoded = ResultKt.createFailure(e);
            }
            // A context that cannot be decoded is treated as absent
            if (!(decoded instanceof Result.Failure)) {
                storedContext = decoded;
            }
        }
        this.locationUploadContext = StateFlowKt.MutableStateFlow(storedContext);
        this.locationUploadContextFlow = FlowKt.asStateFlow(this.locationUploadContext);
    }

    public final String getStoredSportId() {
        SharedPreferences sharedPreferences = this.preferences;
        String defaultSport = this.defaultSport;
        String string = sharedPreferences.getString("sport_id", defaultSport);
        // Falls back to running when the key is absent or reads as null.
        return string == null ? defaultSport : string;
    }

    /**
     * Null removes the stored key, and for a non-null template a failed encoding also removes it.
     * The flow is set to the argument in every case, after apply, which updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    public final void saveLocationUploadContext(LocationContextTemplate locationContextTemplate) {
        SharedPreferences.Editor editor = this.preferences.edit();
        if (locationContextTemplate != null) {
            Object encoded;
            try {
                encoded = this.json.encodeToString(LocationContextTemplate.Companion.serializer(), locationContextTemplate);
            } catch (Throwable e) {
                encoded = ResultKt.createFailure(e);
            }
            String encodedContext = (String) (encoded instanceof Result.Failure ? null : encoded);
            if (encodedContext != null) {
                editor.putString("location_upload_context", encodedContext);
            } else {
                editor.remove("location_upload_context");
            }
        } else {
            editor.remove("location_upload_context");
        }
        editor.apply();
        this.locationUploadContext.setValue(locationContextTemplate);
    }

    public final void saveLocationUploadTimestamp(Long timestamp) {
        SharedPreferences.Editor editor = this.preferences.edit();
        // Null removes the key, so the next construction reads it back as null through the
        // contains check.
        if (timestamp != null) {
            editor.putLong("location_upload_timestamp", timestamp.longValue());
        } else {
            editor.remove("location_upload_timestamp");
        }
        editor.apply();
        this.locationUploadTimestamp.setValue(timestamp);
    }

    /** The user's stored location upload context (ClearUserDataAction passes null on sign-out). */
    public final void setAccountInfo(LocationContextTemplate locationContextTemplate) {
        // Delegates entirely, so null clears both the stored context and its flow.
        saveLocationUploadContext(locationContextTemplate);
    }

    /** The time of the device's last location upload (ClearUserDataAction passes null on sign-out). */
    public final void setDeviceInfo(Long timestamp) {
        // Delegates entirely; null removes the stored timestamp and sets the flow to null.
        saveLocationUploadTimestamp(timestamp);
    }

    public final String getAppVersion() {
        try {
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            String str = packageInfo.versionName;
            // Returns 1.0.0 when versionName is null or the lookup throws.
            return str == null ? "1.0.0" : str;
        } catch (Exception unused) {
            return "1.0.0";
        }
    }
}
