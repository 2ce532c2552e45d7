/*
 * Drives DispatchLambda, whose integer argument selects the wrapped library call it makes, and
 * OffsetSyncCoroutine, then checks each against the libraries' own results. The AWS kinds produce
 * log text or write through a shared form-url serializer. The Compose kinds read a lazy-list
 * position, write a text-field value, prune fade items and snap an anchored state. The magnifier
 * test runs the coroutine under runBlocking, gives it a few turns, then cancels it and inspects
 * the recorded platform calls.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui

import android.view.View
import androidx.compose.animation.core.tween
import androidx.compose.foundation.MagnifierNode
import androidx.compose.foundation.PlatformMagnifier
import androidx.compose.foundation.PlatformMagnifierFactory
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.material3.internal.DraggableAnchors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import aws.sdk.kotlin.runtime.auth.credentials.ProfileCredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.profile.LeafProvider
import aws.sdk.kotlin.runtime.auth.credentials.profile.ProfileChain
import aws.sdk.kotlin.runtime.config.profile.ConfigSectionType
import aws.sdk.kotlin.runtime.config.profile.FileLine
import aws.sdk.kotlin.runtime.config.profile.Token
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.SerializationException
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.jvm.internal.Ref

/** DispatchLambda's library kinds (by family) and OffsetSyncCoroutine, the magnifier's coroutine, through their own calls. */
@RunWith(RobolectricTestRunner::class)
class DispatchAndMagnifierTest {
    /** aws-config log messages and the smithy form-url serializer bodies. */
    @Test
    fun awsAndFormUrlKinds() {
        val chain = ProfileChain(LeafProvider.NamedSource("Env"), emptyList())
        // Kind 19 formats the named source of the chain's leaf provider into the message.
        assertEquals("Resolving credentials from named source Env", DispatchLambda(ProfileCredentialsProvider(), 19, chain).invokeString())
        val section = Ref.ObjectRef<Any?>().apply { element = Token.Section("dev", ConfigSectionType.PROFILE, true, false) }
        // Kind 20 takes the profile name from the section held in the Ref and the line number from
        // the FileLine; only the start of the warning is fixed.
        val warning = DispatchLambda(section, 20, FileLine(3, "x = y")).invokeString()
        assertTrue(warning, warning.startsWith("Ignoring property under invalid profile 'dev' on line 3."))

        val serializer = FormUrlSerializer()
        val map = serializer.beginMap(SdkFieldDescriptor(SerialKind.Map, FormUrlSerialName("Tags")))
        // Kind 27 writes the string as a map value, kind 28 the query literal and kind 29 a plain
        // string, all into the same serializer buffer.
        DispatchLambda("a b", 27, map)()
        val struct = serializer.beginStruct(SdkFieldDescriptor(SerialKind.Struct))
        DispatchLambda(struct, 28, QueryLiteral("Action", "List"))()
        DispatchLambda(struct, 29, "x&y")()
        val written = serializer.toByteArray().decodeToString()
        assertEquals("a%20bListx%26y", written) // map value, query literal, struct string, each url-encoded
        // A null value for kind 27 throws SerializationException.
        val sparse = runCatching { DispatchLambda(null, 27, map)() }.exceptionOrNull()
        assertTrue(sparse is SerializationException)
    }

    /** Compose kinds: lazy-list scroll figure, text-field value write, snackbar removal, anchored-state snap. */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun composeKinds() {
        val provider = object : LazyLayoutItemProvider {
            override val itemCount = 10
            @Composable override fun Item(index: Int, key: Any) {}
        }
        // First visible index 3 and scroll offset 25000 give the figure 3.25.
        assertEquals(3.25f, DispatchLambda({ provider }, 1, LazyListState(3, 25000))() as Float, 0.0001f)

        val state = mutableStateOf<Any?>(TextFieldValue("abc", TextRange(1)))
        val same = TextFieldValue("xyz", TextRange(1))
        DispatchLambda(same, 3, state)()
        assertEquals("abc", (state.value as TextFieldValue).text) // same selection and composition: no write
        // A changed selection is written, replacing the stored value.
        DispatchLambda(TextFieldValue("abc", TextRange(2)), 3, state)()
        assertEquals(TextRange(2), (state.value as TextFieldValue).selection)

        var invalidated = 0
        val holder = FadeInFadeOutState(current = "other", scope = object : RecomposeScope { override fun invalidate() { invalidated++ } })
        holder.items += FadeInFadeOutState.FadeItem(null, null)
        holder.items += FadeInFadeOutState.FadeItem("other", null)
        // Kind 7 drops items whose key differs from the current key, here the null one, and
        // invalidates the recompose scope once.
        DispatchLambda(null, 7, holder)()
        assertEquals(listOf("other"), holder.items.map { it.key })
        assertEquals(1, invalidated)

        val anchored = AnchoredDraggableState<Any?>(
            "a", DraggableAnchors<Any> { "a" at 0f; "b" at 100f } as DraggableAnchors<Any?>, { it / 2 }, { 10f }, tween(), { true },
        )
        // Kind 8 snaps to "b", after which both the current value and the offset reflect anchor b.
        DispatchLambda(anchored, 8, "b")()
        assertEquals("b", anchored.currentValue)
        assertEquals(100f, anchored.offset, 0f)
    }

    /** The magnifier coroutine creates, positions and sizes the magnifier, refreshes it on demand and dismisses it when cancelled. */
    @Test
    fun magnifierCoroutine() = runBlocking {
        val calls = mutableListOf<String>()
        val factory = object : PlatformMagnifierFactory {
            override val canUpdateZoom = true
            override fun create(
                view: View, useTextDefault: Boolean, size: DpSize, cornerRadius: androidx.compose.ui.unit.Dp,
                elevation: androidx.compose.ui.unit.Dp, clippingEnabled: Boolean, density: Density, initialZoom: Float,
            ) = object : PlatformMagnifier {
                override val size = IntSize(40, 20)
                override fun updateContent() { calls += "content" }
                override fun update(sourceCenter: Offset, magnifierCenter: Offset, zoom: Float) { calls += "update $sourceCenter $magnifierCenter $zoom" }
                override fun dismiss() { calls += "dismiss" }
            }.also { calls += "create zoom=$initialZoom text=$useTextDefault" }
        }
        val sizes = mutableListOf<DpSize>()
        // The replay buffer holds one pending signal, so the coroutine sees an update request as
        // soon as it starts collecting.
        val needsUpdate = MutableSharedFlow<Unit>(replay = 1).apply { tryEmit(Unit) }
        val job = launch {
            // The expected magnifier centre 101,102 is the 100,100 state plus the 1,2 the offset
            // lambda returns, and zoom 2 comes from the last state.
            OffsetSyncCoroutine(
                factory, MagnifierNode({ Offset.Zero }, useTextDefault = true), View(RuntimeEnvironment.getApplication()),
                Density(2f), 1.5f, needsUpdate, mutableStateOf<Any?>({ s: DpSize -> sizes += s }),
                mutableStateOf(true), mutableStateOf(Offset(10f, 10f)), mutableStateOf<Any?>({ _: Density -> Offset(1f, 2f) }),
                mutableStateOf(Offset(100f, 100f)), mutableStateOf(2f),
            )(this)
        }
        // The five yields give the coroutine turns to create, size, update and refresh the
        // magnifier before it is cancelled.
        repeat(5) { yield() }
        job.cancel()
        job.join()
        // The magnifier's 40 by 20 pixel size at density 2 is reported as 20 by 10 dp.
        assertEquals(listOf(DpSize(20.dp, 10.dp)), sizes)
        assertEquals("create zoom=1.5 text=true", calls.first())
        assertTrue(calls.toString(), "update Offset(10.0, 10.0) Offset(101.0, 102.0) 2.0" in calls && "content" in calls)
        // Cancelling the job dismisses the magnifier as its final call.
        assertEquals("dismiss", calls.last())
    }
}
