/*
 * A plain three-value marker with no fields or behaviour, visible only within its module.
 */
package app.engine

/**
 * Which way EngineHolder got its engine (smithy-kotlin keeps this enum private in
 * HttpEngineConfigImpl.BuilderImpl).
 */
internal enum class EngineState {
    NOT_INITIALIZED,
    INITIALIZED,
    EXPLICIT_ENGINE,
}
