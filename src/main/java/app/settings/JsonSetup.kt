package app.settings

import kotlinx.serialization.json.JsonBuilder

/** Json configuration of PreferenceStore (the stored location upload context). */
object JsonSetup : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
