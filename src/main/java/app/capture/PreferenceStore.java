package app.capture;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import app.attributes.AttributeParser;
import app.results.ResultUtils;
import app.settings.JsonSetup;
import app.capture3.ResetFlowState;
import kotlin.Result;
import kotlinx.serialization.json.JsonImpl;

/**
 * Settings are read once from a private SharedPreferences file and mirrored into state holders.
 * The save methods write the file, then update the matching holder.
 */
public final class PreferenceStore {
    public final Context context;
    public final String defaultSport;
    public final SharedPreferences preferences;
    public final wc.p0_2 hasUploadedLocation;
    public final wc.z_2 hasUploadedLocationFlow;
    public final wc.p0_2 keepScreenOn;
    public final wc.z_2 keepScreenOnFlow;
    public final JsonImpl json;
    public final wc.p0_2 locationUploadContext;
    public final wc.z_2 locationUploadContextFlow;
    public final wc.p0_2 locationUploadTimestamp;
    public final wc.z_2 locationUploadTimestampFlow;
    public final wc.p0_2 sportId;
    public final wc.z_2 sportIdFlow;
    public final wc.p0_2 uploadUrl;
    public final wc.p0_2 userId;
    public final wc.z_2 userIdFlow;
    public final wc.p0_2 fillColor;
    public final wc.p0_2 strokeColor;
    public final wc.p0_2 fillOpacity;
    public final wc.p0_2 strokeOpacity;
    public final wc.p0_2 strokeWeight;

    public PreferenceStore(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ramraid_settings", 0);
        this.preferences = sharedPreferences;
        this.json = ResetFlowState.createJson(JsonSetup.INSTANCE);
        // This must be assigned before getStoredSportId is called below, because that method reads
        // it.
        this.defaultSport = "running";
        // getString is declared nullable, so each string read repeats its default after the null
        // check.
        String storedUploadUrl = this.preferences.getString("upload_url", "https://upload.example/");
        this.uploadUrl = AttributeParser.mutableStateFlowOf(storedUploadUrl != null ? storedUploadUrl : "https://upload.example/");
        String storedUserId = this.preferences.getString("user_id", "");
        this.userId = AttributeParser.mutableStateFlowOf(storedUserId != null ? storedUserId : "");
        this.userIdFlow = new wc.z_2(this.userId);
        this.sportId = AttributeParser.mutableStateFlowOf(getStoredSportId());
        this.sportIdFlow = new wc.z_2(this.sportId);
        String storedFillColor = this.preferences.getString("fill_color", "#FF00FF");
        this.fillColor = AttributeParser.mutableStateFlowOf(storedFillColor != null ? storedFillColor : "#FF00FF");
        String storedStrokeColor = this.preferences.getString("stroke_color", "#000000");
        this.strokeColor = AttributeParser.mutableStateFlowOf(storedStrokeColor != null ? storedStrokeColor : "#000000");
        // Opacities are stored as floats and widened to Double, so a stored 0.9f becomes
        // 0.8999999761581421, not 0.9.
        this.fillOpacity = AttributeParser.mutableStateFlowOf(Double.valueOf(this.preferences.getFloat("fill_opacity", 0.5f)));
        this.strokeOpacity = AttributeParser.mutableStateFlowOf(Double.valueOf(this.preferences.getFloat("stroke_opacity", 0.9f)));
        this.strokeWeight = AttributeParser.mutableStateFlowOf(Integer.valueOf(this.preferences.getInt("stroke_weight", 2)));
        this.keepScreenOn = AttributeParser.mutableStateFlowOf(Boolean.valueOf(this.preferences.getBoolean("keep_screen_on", false)));
        this.keepScreenOnFlow = new wc.z_2(this.keepScreenOn);
        this.hasUploadedLocation = AttributeParser.mutableStateFlowOf(Boolean.valueOf(this.preferences.getBoolean("has_uploaded_location", false)));
        this.hasUploadedLocationFlow = new wc.z_2(this.hasUploadedLocation);
        // Checking contains first keeps an unset timestamp as null, distinct from a stored 0.
        this.locationUploadTimestamp = AttributeParser.mutableStateFlowOf(this.preferences.contains("location_upload_timestamp") ? Long.valueOf(this.preferences.getLong("location_upload_timestamp", 0L)) : null);
        this.locationUploadTimestampFlow = new wc.z_2(this.locationUploadTimestamp);
        Object storedContext = null;
        String contextJson = this.preferences.getString("location_upload_context", null);
        if (contextJson != null) {
            Object decoded;
            try {
                // Any exception during decoding, not only malformed JSON, is turned into a failure
                // value.
                decoded = this.json.decodeFromString(LocationContextTemplate.Companion.serializer(), contextJson);
            } catch (Throwable e) {
                decoded = ResultUtils.createFailure(e);
            }
            // A context that cannot be decoded is treated as absent
            if (!(decoded instanceof Result.Failure)) {
                storedContext = decoded;
            }
        }
        this.locationUploadContext = AttributeParser.mutableStateFlowOf(storedContext);
        this.locationUploadContextFlow = new wc.z_2(this.locationUploadContext);
    }

    /**
     * Returns "running" when no sport_id is stored.
     */
    public final String getStoredSportId() {
        SharedPreferences sharedPreferences = this.preferences;
        String defaultSport = this.defaultSport;
        String string = sharedPreferences.getString("sport_id", defaultSport);
        return string == null ? defaultSport : string;
    }

    /**
     * A null template, or one that fails to encode, removes the stored key. The holder still
     * receives the template even when encoding failed, so memory and storage can disagree until
     * the next construction.
     */
    public final void saveLocationUploadContext(LocationContextTemplate locationContextTemplate) {
        SharedPreferences.Editor editor = this.preferences.edit();
        if (locationContextTemplate != null) {
            Object encoded;
            try {
                encoded = this.json.b(LocationContextTemplate.Companion.serializer(), locationContextTemplate);
            } catch (Throwable e) {
                encoded = ResultUtils.createFailure(e);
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
        // apply writes asynchronously, and the holder is updated without waiting for the write to
        // finish.
        editor.apply();
        this.locationUploadContext.j(locationContextTemplate);
    }

    /**
     * Passing null removes the key, so the next construction reads the timestamp back as null.
     */
    public final void saveLocationUploadTimestamp(Long timestamp) {
        SharedPreferences.Editor editor = this.preferences.edit();
        if (timestamp != null) {
            editor.putLong("location_upload_timestamp", timestamp.longValue());
        } else {
            editor.remove("location_upload_timestamp");
        }
        editor.apply();
        this.locationUploadTimestamp.j(timestamp);
    }

    /**
     * Falls back to "1.0.0" when versionName is null or the package lookup throws.
     */
    public final String getAppVersion() {
        try {
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            String str = packageInfo.versionName;
            return str == null ? "1.0.0" : str;
        } catch (Exception unused) {
            return "1.0.0";
        }
    }
}
