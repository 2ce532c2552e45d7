package n7

import kotlinx.serialization.json.JsonBuilder

/** The `Json { … }` configurations the capture stores build, one per store. */
object h_2 {
    /** ActivityOverrideStore: user_activity_overrides.json, read back by the same store. */
    @JvmField
    val L: JsonBuilder.() -> Unit = { ignoreUnknownKeys = true; encodeDefaults = true }

    /** ActivityRepository: the bundled activity_map.json asset. */
    @JvmField
    val M: JsonBuilder.() -> Unit = { ignoreUnknownKeys = true }

    /** CaptureDefaultsStore: the stored share toggle defaults. */
    @JvmField
    val P: JsonBuilder.() -> Unit = { ignoreUnknownKeys = true }

    /** CaptureTemplateWriter: the upload document, every field written. */
    @JvmField
    val Q: JsonBuilder.() -> Unit = { ignoreUnknownKeys = true; encodeDefaults = true }
}
