package config

import kotlinx.serialization.json.JsonBuilder

/** Json configuration of CaptureStore and its capture index. */
object JsonConfig {
    @JvmField
    val DEFAULT: JsonBuilder.() -> Unit = { ignoreUnknownKeys = true }
}
