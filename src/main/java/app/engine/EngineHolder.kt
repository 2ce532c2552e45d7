/*
 * Chooses the HTTP engine for a client config: snapshot asks the current provider for an engine,
 * and setEngine replaces that provider and advances state.
 */
package app.engine

import aws.smithy.kotlin.runtime.http.config.HttpEngineConfig
import aws.smithy.kotlin.runtime.http.engine.DefaultHttpEngine
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngineConfig

/**
 * Holds the engine factory and state, and provides engines lazily through engineProvider.
 */
internal class EngineHolder {
    var factory: (HttpClientEngineConfig.Builder.() -> Unit) -> HttpClientEngine = ::DefaultHttpEngine
    /**
     * Id 0 builds a new managed engine from factory on each snapshot call.
     */
    private var engineProvider: EngineProvider = EngineProvider(0, this)
    var state: EngineState = EngineState.NOT_INITIALIZED

    fun snapshot(): HttpEngineConfig = object : HttpEngineConfig { override val httpClient = engineProvider.invoke() }

    fun setEngine(engine: HttpClientEngine?) {
        // The first call moves NOT_INITIALIZED to INITIALIZED; every later call gives
        // EXPLICIT_ENGINE, even with a null engine.
        state = when (state) {
            EngineState.NOT_INITIALIZED -> EngineState.INITIALIZED
            else -> EngineState.EXPLICIT_ENGINE
        }
        // Null resets factory to DefaultHttpEngine for later snapshots; a given engine is returned
        // unchanged on each call.
        engineProvider = if (engine == null) {
            factory = ::DefaultHttpEngine
            EngineProvider(1, this)
        } else {
            EngineProvider(2, engine)
        }
        engine?.config?.toBuilderApplicator()
    }
}
