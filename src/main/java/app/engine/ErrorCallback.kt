/*
 * Bundles several callbacks in one class, with switchId choosing the action. Id 0 copies timeouts,
 * concurrency, proxy, resolver, TLS and telemetry settings from a stored config onto a builder.
 * Any other id treats the argument as an optional throwable and releases the receiver.
 */
package app.engine

import aws.smithy.kotlin.runtime.http.engine.HttpClientEngineConfig
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngineConfigImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import java.io.Closeable

internal class ErrorCallback(
    private val switchId: Int,
    private val receiver: Any,
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (switchId) {
            0 -> {
                // Both casts throw ClassCastException if id 0 is paired with the wrong types.
                val builder = p1 as HttpClientEngineConfig.Builder
                val settings = receiver as HttpClientEngineConfigImpl
                builder.socketReadTimeout = settings.socketReadTimeout
                builder.socketWriteTimeout = settings.socketWriteTimeout
                builder.connectTimeout = settings.connectTimeout
                builder.connectionAcquireTimeout = settings.connectionAcquireTimeout
                builder.connectionIdleTimeout = settings.connectionIdleTimeout
                builder.maxConcurrency = settings.maxConcurrency
                builder.proxySelector = settings.proxySelector
                builder.hostResolver = settings.hostResolver
                builder.tlsContext = settings.tlsContext
                (builder as HttpClientEngineConfigImpl.BuilderImpl).telemetryProvider = settings.telemetryProvider
            }
            else -> handleError(p1 as Throwable?)
        }
    }

    /**
     * Id 1 disposes a handle and id 2 cancels a job; any other id except 0 closes a Closeable.
     * Only id 2 uses e.
     */
    private fun handleError(e: Throwable?) {
        when (switchId) {
            1 -> (receiver as DisposableHandle).dispose()
            // A null throwable leaves the job running; otherwise the cancellation carries e's
            // message and e as its cause.
            2 -> if (e != null) {
                (receiver as Job).cancel(CancellationException(e.message, e))
            }
            else -> (receiver as Closeable).close()
        }
    }
}
