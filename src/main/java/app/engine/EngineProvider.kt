package app.engine

import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.http.engine.internal.manage

/**
 * Ids 0 and 1 build a new engine on every call; any other id returns the receiver engine
 * unchanged.
 */
internal class EngineProvider(
    private val switchId: Int,
    private val receiver: Any,
) : () -> HttpClientEngine {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): HttpClientEngine {
        return when (switchId) {
            0 -> (receiver as EngineHolder).createEngine()
            1 -> (receiver as EngineHolder).createEngine()
            else -> receiver as HttpClientEngine
        }
    }

    // Builds an engine with the holder's factory; a raw engine gets wrapped unless it already is.
    private fun EngineHolder.createEngine(): HttpClientEngine {
        // Id 0 (initial) and id 1 (reset) each pass an empty config block.
        val e: HttpClientEngine = factory.invoke {}
        return e.manage()
    }
}
