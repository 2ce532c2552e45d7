package app.engine

import app.engine.variant.EngineVariant
import app.engine.wrapper.EngineWrapper

/**
 * Ids 0 and 1 build a new engine on every call; any other id returns the receiver engine
 * unchanged.
 */
internal class EngineProvider(
    private val switchId: Int,
    private val receiver: Any,
) : () -> Engine {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Engine {
        return when (switchId) {
            0 -> (receiver as EngineHolder).createEngine()
            1 -> (receiver as EngineHolder).createEngine()
            else -> receiver as Engine
        }
    }

    // Builds an engine with the holder's factory; a raw engine gets wrapped unless it already is.
    private fun EngineHolder.createEngine(): Engine {
        // Id 0 requests INITIAL, id 1 RESET.
        val e: Engine = factory.invoke(
            if (switchId == 0) EngineVariant.INITIAL else EngineVariant.RESET,
        )
        return if (e !is EngineWrapper && e is RawEngine) EngineWrapper(e) else e
    }
}
