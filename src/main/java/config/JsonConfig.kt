package config

import kotlinx.serialization.json.JsonBuilder

/** The `Json { … }` configurations of the app's stores. */
object JsonConfig {
    /** Unknown keys ignored: CaptureStore and its capture index, RegionRepository (territory tile responses),
     * PreferenceStore (the stored location upload context), ActivityRepository (the bundled activity_map.json
     * asset) and CaptureDefaultsStore (the stored share toggle defaults). */
    @JvmField
    val DEFAULT: JsonBuilder.() -> Unit = { ignoreUnknownKeys = true }

    /** Unknown keys ignored and every field written: ActivityOverrideStore (user_activity_overrides.json, read
     * back by the same store) and CaptureTemplateWriter (the upload document). */
    @JvmField
    val ENCODE_DEFAULTS: JsonBuilder.() -> Unit = { ignoreUnknownKeys = true; encodeDefaults = true }
}
