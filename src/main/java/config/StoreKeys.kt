package config

import kotlinx.serialization.json.JsonBuilder

/** Json configuration of RegionRepository (territory tile responses). */
object StoreKeys {
    @JvmField
    val DEFAULT_KEY: JsonBuilder.() -> Unit = { ignoreUnknownKeys = true }
}
