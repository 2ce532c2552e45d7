/*
 * Checks engine helpers through their public calls: EngineHolder builds a fresh closeable client
 * per snapshot until one is set, ErrorCallback acts according to its numeric kind, LogEvent yields
 * fixed messages or a platform map, and recordSeconds converts raw durations to seconds. The first
 * test reuses one holder, so each state assertion depends on the setEngine calls made before it.
 */
package app.engine

import app.events.LogEvent
import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.collections.Attributes
import aws.smithy.kotlin.runtime.collections.emptyAttributes
import aws.smithy.kotlin.runtime.collections.mutableAttributes
import aws.smithy.kotlin.runtime.telemetry.context.Context
import aws.smithy.kotlin.runtime.telemetry.metrics.Histogram
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngineConfig
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngineConfigImpl
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.Closeable
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
class EngineConfigTest {
    @Test
    fun holderHandsOutEnginesAndMessagesReadAsBuilt() {
        val holder = EngineHolder()
        val built = holder.snapshot().httpClient
        assertTrue(built is Closeable)
        // Without a set engine, each snapshot builds a new client, so two snapshots never share
        // one.
        assertNotSame(built, holder.snapshot().httpClient)
        holder.setEngine(built)
        assertSame(built, holder.snapshot().httpClient)
        assertEquals(EngineState.INITIALIZED, holder.state)
        holder.setEngine(null)
        // Setting a client leaves the state INITIALIZED, while clearing it with null gives
        // EXPLICIT_ENGINE.
        assertEquals(EngineState.EXPLICIT_ENGINE, holder.state)
        // After clearing, snapshots build new clients again, so the test has to close the client
        // it took.
        assertNotSame(built, holder.snapshot().httpClient)
        (built as Closeable).close()

        val config = HttpClientEngineConfigImpl(HttpClientEngineConfig.Builder().apply { connectTimeout = 5.seconds; maxConcurrency = 3u })
        val builder = HttpClientEngineConfig.Builder()
        // Kind 0 copies the config's connect timeout and concurrency limit into the builder passed
        // to invoke.
        ErrorCallback(0, config).invoke(builder)
        assertEquals(5.seconds, builder.connectTimeout)
        assertEquals(3u, builder.maxConcurrency)
        val job = Job()
        // Kind 2 cancels the job only when invoked with a non-null cause.
        ErrorCallback(2, job).invoke(null)
        assertTrue(job.isActive)
        ErrorCallback(2, job).invoke(IllegalStateException("gone"))
        assertTrue(job.isCancelled)

        assertEquals("Attempting to load credentials from env vars AWS_ACCESS_KEY_ID/AWS_SECRET_ACCESS_KEY/AWS_SESSION_TOKEN",
            LogEvent.ENV_VAR_CREDENTIALS.invoke())
        assertEquals("Attempting to load credentials from system properties aws.accessKeyId/aws.secretAccessKey/aws.sessionToken",
            LogEvent.SYSTEM_PROPERTY_CREDENTIALS.message)
        assertEquals("cache conditional hit", LogEvent(40).invoke())
        val platform = LogEvent.PLATFORM_INFO.invoke() as Map<*, *>
        assertEquals(System.getProperty("java.version"), platform["javaVersion"])
        assertEquals(android.os.Build.VERSION.SDK_INT.toString(), platform["androidApiVersion"])
    }

    /** A duration (low bit set: milliseconds, else nanoseconds) is recorded on the metric in seconds, with its attributes. */
    @Test
    fun durationsAreRecordedInSeconds() {
        val recorded = mutableListOf<Pair<Double, Attributes>>()
        val histogram = object : Histogram<Double> {
            override fun record(value: Double, attributes: Attributes, context: Context?) { recorded += value to attributes }
        }
        val attributes = mutableAttributes().apply { set(AttributeKey<String>("operation"), "GetUser") }
        histogram.recordSeconds(5L, attributes)
        histogram.recordSeconds(4L)
        // 5 has its low bit set, so 5 shifted right once gives 2 ms, or 0.002 s; 4 gives 2 ns, or
        // 2e-9 s, and the call without attributes records emptyAttributes.
        assertEquals(listOf(0.002 to attributes, 2e-9 to emptyAttributes()), recorded)
    }
}
