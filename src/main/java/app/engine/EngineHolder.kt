package app.engine

import app.engine.variant.EngineVariant

/**
 * Holds the engine factory and state, and provides engines lazily through engineProvider.
 */
internal class EngineHolder {
    var factory: (EngineVariant) -> Engine = InitialEngineFactory
    private var engineProvider: EngineProvider = EngineProvider(0, this)
    var state: EngineState = EngineState.NOT_INITIALIZED

    fun snapshot(): EngineSnapshot = EngineSnapshot(engineProvider.invoke())

    /**
     * Only the first call moves NOT_INITIALIZED to INITIALIZED; every later call, even with null,
     * sets EXPLICIT_ENGINE.
     */
    fun setEngine(engine: Engine?) {
        state = when (state) {
            EngineState.NOT_INITIALIZED -> EngineState.INITIALIZED
            else -> EngineState.EXPLICIT_ENGINE
        }
        engineProvider = if (engine == null) {
            // Passing null switches the factory, so later snapshots build RESET engines.
            factory = ResetEngineFactory
            EngineProvider(1, this)
        } else {
            EngineProvider(2, engine)
        }
        engine?.attach()
    }
}
