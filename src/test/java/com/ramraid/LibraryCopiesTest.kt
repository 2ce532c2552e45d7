/*
 * Exercises app classes that plug into library internals, invoking each directly through its own
 * call rather than through the app's screens. The NavHost test hosts two navigation graphs through
 * the app's composable lambdas and records which transition each resolver returns while navigating
 * forward and back. It then checks the shared 700 ms fade specs. Further tests drive the slider
 * scroll state, animation stepper and state readers with hand-worked numbers, play touch gestures
 * through CoordinatorLayout drag and swipe-dismiss behaviours, round-trip SavedState through a
 * Parcel, and compare graphics-layer, brush-drawing and JsonElement descriptor helpers with the
 * library's own results.
 */
package com.ramraid

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.customview.widget.ViewDragHelper
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.createGraph
import app.behavior.DragBehavior
import app.behavior.SavedState
import app.capture2.JsonElementSerializers
import app.graphics.layer.GraphicsLayerUpdater
import app.navigation.compose.ContentLambda
import app.navigation.compose.DestinationResolverLambda
import app.navigation.compose.FadeInSpecLambda
import app.navigation.compose.FadeOutSpecLambda
import app.navigation.compose.ScaffoldContentLambda
import app.navigation.compose.SlideInSpecLambda
import app.navigation.compose.SlideOutSpecLambda
import app.navigation.compose.TopBarLambda
import app.swipe.SwipeDragCallback
import app.ui.AnimationStepper
import app.ui.DrawWithBrush
import app.ui.StateValueSupplier
import app.ui.ScrollLimitCheck
import app.ui.SliderScrollState
import com.google.android.material.behavior.SwipeDismissBehavior
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The first commit's copies of library internals, one test per group, each through the copy's own call. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryCopiesTest {
    /**
     * No effectContext here, unlike the screen tests; these tests call the classes directly and
     * use the activity only as a host.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Replaces the activity's content on the UI thread, so each test shows its own composable
     * instead of the app's screens.
     */
    private fun show(content: @Composable () -> Unit) = rule.runOnUiThread { rule.activity.setContent(content = content) }

    /** NavHost restart lambdas re-enter their overloads; the resolver picks own / fallback / pop transitions; 700 ms fades. */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun navHostPieces() {
        // Each transition gets a different alpha so that equality tells them apart. The map gives
        // both fallback transitions the same label, and both primary ones too.
        val own = fadeIn(initialAlpha = 0.75f)
        val fallbackEnter = fadeIn(initialAlpha = 0.5f)
        val primaryEnter = fadeIn(initialAlpha = 0.25f)
        val fallbackExit = fadeOut(targetAlpha = 0.5f)
        val primaryExit = fadeOut(targetAlpha = 0.25f)
        val names = mapOf(own to "own", fallbackEnter to "fallback", primaryEnter to "primary", fallbackExit to "fallback", primaryExit to "primary")
        // A set, because the resolvers run on every transition and identical records collapse into
        // one.
        val calls = mutableSetOf<String>()
        lateinit var nav: NavHostController
        lateinit var scope: AnimatedContentTransitionScope<NavBackStackEntry>
        val inProvider: @Composable () -> Unit = { Text("A in its saveable state") }
        show {
            nav = rememberNavController()
            val navigator = nav.navigatorProvider.getNavigator(ComposeNavigator::class.java)
            // Kind 0 resolves enter transitions and kind 1 exit transitions; the test expects
            // fallback on forward navigation and primary when popping.
            val enter = DestinationResolverLambda(navigator, { primaryEnter }, { fallbackEnter }, 0)
            val exit = DestinationResolverLambda(navigator, { primaryExit }, { fallbackExit }, 1)
            // Wraps a resolver into the transition lambda handed to the host, keeping the latest
            // scope for the spec checks at the end.
            val record = { resolver: DestinationResolverLambda -> { s: Any? ->
                scope = s as AnimatedContentTransitionScope<NavBackStackEntry>
                val target = s.targetState.destination as ComposeNavigator.Destination
                // Sets a transition on the target destination only for the probe call, then clears
                // it, so the recorded fallback and primary results below come from resolution
                // without it.
                if (resolver.kind == 0 && !navigator.isPop.value) { // the destination's own transition wins
                    target.enterTransition = { own }
                    calls += "own ${names[resolver(s)]}"
                    target.enterTransition = null
                }
                resolver(s).also { calls += "${resolver.kind} pop=${navigator.isPop.value} ${names[it]}" }
            } }
            // Route a renders through ContentLambda with a saveable state holder, so its text is
            // expected back after b is pushed and popped.
            val builder = { b: Any? ->
                (b as NavGraphBuilder).composable("a") {
                    ContentLambda(rememberSaveableStateHolder(), inProvider as (Composer, Int) -> Unit, 0, 0)(currentComposer, 0)
                }
                b.composable("b") { Text("B") }
            }
            Column {
                // Hosts nav from start route a, with the recorders in all four transition slots
                // and builder as the graph body.
                TopBarLambda(nav, "a", Modifier, Alignment.TopStart, null, record(enter), record(exit), record(enter), record(exit), builder, 0, 0)(currentComposer, 0)
                val second = rememberNavController()
                // The second host takes a graph built in advance instead of a builder, with plain
                // fades.
                val graph = second.createGraph("x") { composable("x") { Text("X by graph") } }
                val fade = { _: Any? -> fadeIn() }
                val out = { _: Any? -> fadeOut() }
                ScaffoldContentLambda(second, graph, Modifier, Alignment.TopStart, fade, out, fade, out, 0, 0, 0)(currentComposer, 0)
            }
        }
        rule.onNodeWithText("A in its saveable state").assertExists()
        rule.onNodeWithText("X by graph").assertExists()
        // Each step runs when idle and is then left to finish, so the enter, exit and pop
        // transitions all reach the resolvers.
        for (step in listOf({ nav.navigate("b") }, { nav.popBackStack() })) {
            rule.runOnIdle { step() }
            rule.waitForIdle()
        }
        rule.onNodeWithText("A in its saveable state").assertExists()
        assertEquals(setOf("own own", "0 pop=false fallback", "1 pop=false fallback", "0 pop=true primary", "1 pop=true primary"),
            calls)
        // Every spec lambda, the slide ones included, returns a 700 ms tween fade; the scope is
        // the one recorded by the last resolver call.
        assertEquals(fadeIn(tween(700)), FadeInSpecLambda.INSTANCE(scope))
        assertEquals(fadeIn(tween(700)), SlideInSpecLambda.INSTANCE(scope))
        assertEquals(fadeOut(tween(700)), FadeOutSpecLambda.INSTANCE(scope))
        assertEquals(fadeOut(tween(700)), SlideOutSpecLambda.INSTANCE(scope))
    }

    /** Scroll state (clamped deltas keep their rest, limits, saver), animation steps, state readers. */
    @Test
    fun uiHelperCopies() {
        // The value starts at 10, and while the maximum is unknown forward scrolling counts as
        // possible.
        val state = SliderScrollState(10)
        assertTrue(state.canScrollForward) // no maximum known yet
        state.maxValueState.intValue = 100
        // From 10, only 90 of the 150 fit below 100, so 90 is consumed and forward scrolling
        // stops.
        assertEquals(90f, state.dispatchRawDelta(150f)) // clamped at the maximum
        assertFalse(state.canScrollForward)
        assertTrue(state.canScrollBackward)
        // A sub-pixel delta is consumed in full, though the whole-pixel value that
        // ScrollLimitCheck kind 0 reports stays at 100.
        assertEquals(-0.4f, state.dispatchRawDelta(-0.4f))
        assertEquals(100f, ScrollLimitCheck(state, 0)())
        state.dispatchRawDelta(-0.4f) // the two rests add up to one pixel
        // Two rests of −0.4 leave 99.2, which shows as 99, while kind 1 reports the maximum, 100.
        assertEquals(99f, ScrollLimitCheck(state, 0)())
        assertEquals(100f, ScrollLimitCheck(state, 1)())
        // A 200 px scroll back from 99 clamps at 0.
        runBlocking { state.scroll { scrollBy(-200f) } }
        assertEquals(0, state.currentValue())
        assertFalse(state.canScrollBackward)
        state.dispatchRawDelta(42f)
        // Saves through a SaverScope that accepts every value, then restores into a new state with
        // the same value, 42.
        val saved = with(SliderScrollState.SaverImpl) { SaverScope { true }.save(state) }
        assertEquals(42, SliderScrollState.SaverImpl.restore(saved!!)!!.currentValue())

        val animation = UpdatableAnimationState(spring())
        animation.value = 100f
        var moved = 0f
        // Each call takes a frame time in nanoseconds. 301 frames 16 ms apart span about 4.8 s,
        // enough for the spring to settle from 100 to 0 while the callback adds up each frame's
        // change.
        val frame = AnimationStepper(animation, 1f, { d: Float -> moved += d }, 1)
        for (i in 0..300) frame(i * 16_000_000L)
        assertEquals(0f, animation.value, 0.5f) // the frame steps reach the target...
        assertEquals(100f, moved, 0.5f) // ...reporting each frame's change
        val level = mutableStateOf<Any?>(150f)
        val high = mutableStateOf<Any?>(false)
        // Kind 0 steps level by 80 from 150; the test expects it to stop at 200 rather than 230
        // and to set high to true.
        AnimationStepper(level, 200f, high, 0)(80f)
        assertEquals(listOf(200f, true), listOf(level.value, high.value))

        // Kind 0 reads the state's value as is, kind 1 tells whether the Offset is specified, and
        // kind 3 turns a LazyListScope lambda into list content, here with three items.
        assertEquals(Offset(1f, 2f), StateValueSupplier(mutableStateOf(Offset(1f, 2f)), 0)())
        assertEquals(listOf(true, false), listOf(Offset(1f, 2f), Offset.Unspecified).map { StateValueSupplier(mutableStateOf(it), 1)() })
        val items: LazyListScope.() -> Unit = { items(3) {} }
        assertEquals(3, (StateValueSupplier(mutableStateOf(items), 3)() as LazyListIntervalContent).itemCount)
    }

    /** A drag behaviour moves its view up to its height; a swipe settles back or dismisses as the release decides. */
    @Test
    fun behavioursUnderCoordinatorLayout() {
        val activity = rule.activity
        val parent = CoordinatorLayout(activity)
        val header = View(activity)
        val card = View(activity)
        // Lets the header be dragged by any touch on it.
        val drag = object : DragBehavior() {
            override fun canDragView(view: View) = true
        }
        // Each dismissal is appended, so a second dismissal of the card shows up as a second
        // entry.
        val dismissed = mutableListOf<View>()
        val swipe = SwipeDismissBehavior<View>().apply {
            setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END)
            listener = object : SwipeDismissBehavior.OnDismissListener {
                override fun onDismiss(view: View) { dismissed += view }
                override fun onDragStateChanged(state: Int) {}
            }
        }
        // The header fills the top 100 px and the card lies at y 200 to 300 within the 400 px
        // square, so touches at y 250 reach only the card.
        parent.addView(header, CoordinatorLayout.LayoutParams(200, 100).apply { behavior = drag })
        parent.addView(card, CoordinatorLayout.LayoutParams(200, 100).apply { behavior = swipe; topMargin = 200 })
        rule.runOnUiThread { activity.setContentView(parent, ViewGroup.LayoutParams(400, 400)) }
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        idle()
        // Each event comes 20 ms after the last and the looper moves on 20 ms, so velocity
        // tracking sees evenly timed moves.
        var time = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) {
            time += 20
            val ev = MotionEvent.obtain(time, time, action, x, y, 0)
            parent.dispatchTouchEvent(ev)
            ev.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        fun gesture(x0: Float, y0: Float, vararg points: Pair<Float, Float>) {
            touch(MotionEvent.ACTION_DOWN, x0, y0)
            points.forEach { touch(MotionEvent.ACTION_MOVE, it.first, it.second) }
        }

        gesture(50f, 50f, 50f to 30f, 50f to 10f)
        // The pointer rose 40 px, from 50 to 10, so the header's top moves from 0 to −40.
        assertEquals(-40, header.top)
        touch(MotionEvent.ACTION_MOVE, 50f, -200f) // no higher than its own height
        // The move to −200 would lift the header 250 px, but it stops at −100, its own height.
        assertEquals(-100, header.top)
        touch(MotionEvent.ACTION_UP, 50f, -200f)

        // Swaps the behaviour's private viewDragHelper for one built on SwipeDragCallback, so the
        // card's horizontal drags go through that callback.
        SwipeDismissBehavior::class.java.getDeclaredField("viewDragHelper").apply { isAccessible = true }
            .set(swipe, ViewDragHelper.create(parent, SwipeDragCallback(swipe)))

        gesture(20f, 250f, 80f to 250f, 130f to 250f, 100f to 250f, 70f to 250f)
        // The last pointer x of 70 minus the down at 20 gives left 50; half of the 200 px card is
        // 100, and 50 of 100 leaves alpha 0.5.
        assertEquals(50, card.left) // follows the drag, captured at the down
        assertEquals(0.5f, card.alpha, 0.01f) // fades out over the first half width
        // Repeated moves at the same point bring the tracked velocity to zero before the release.
        repeat(8) { touch(MotionEvent.ACTION_MOVE, 70f, 250f) }
        touch(MotionEvent.ACTION_UP, 70f, 250f) // released at rest short of half its width: settles back
        // Fifty 16 ms frames let the settle animation finish.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        assertEquals(0 to emptyList<View>(), card.left to dismissed)
        // Moves of 20 to 40 px every 20 ms make a fast release toward the end, so the card is
        // flung one width, from 0 to 200, and dismissed.
        gesture(20f, 250f, 40f to 250f, 80f to 250f, 120f to 250f)
        touch(MotionEvent.ACTION_UP, 130f, 250f) // flung toward the end: dismissed one width along
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        assertEquals(200 to listOf(card), card.left to dismissed)
        // The card now spans x 200 to 400, so x 220 hits it. The drag alone would bring it to 480,
        // but the test expects 400, one width past 200.
        gesture(220f, 250f, 300f to 250f, 420f to 250f, 500f to 250f)
        repeat(8) { touch(MotionEvent.ACTION_MOVE, 500f, 250f) }
        touch(MotionEvent.ACTION_UP, 500f, 250f) // dragged to its cap, one width along, at rest: dismissed there
        assertEquals(400 to listOf(card, card), card.left to dismissed)

        val out = Parcel.obtain()
        // The parcel holds the super state as null, then index 3, fraction 0.5 and a byte 1 for
        // expanded; rewinding to 0 lets the constructor read it from the start.
        SavedState(Parcel.obtain().apply { writeParcelable(null, 0); writeInt(3); writeFloat(0.5f); writeByte(1); setDataPosition(0) }, null)
            .writeToParcel(out, 0)
        // Rewinding out after the write lets CREATOR read back the same three fields.
        out.setDataPosition(0)
        val back = SavedState.CREATOR.createFromParcel(out)
        assertEquals(listOf(3, 0.5f, true), listOf(back.index, back.fraction, back.expanded))
    }

    /**
     * buildSerialDescriptor is internal API of kotlinx.serialization, hence the opt-in.
     */
    @OptIn(InternalSerializationApi::class)
    /** Graphics-layer updater, draw-with-brush over the content, and the JSON element descriptor pieces. */
    @Test
    fun graphicsAndJsonPieces() {
        val layer = ReusableGraphicsLayerScope().apply { graphicsDensity = Density(2.5f) }
        // Colours go in as their raw packed values and come back as the same colours, while the
        // elevation of 4 comes out as 10 at density 2.5.
        GraphicsLayerUpdater(4f, RectangleShape, true, Color.Red.value.toLong(), Color.Blue.value.toLong())(layer)
        assertEquals(listOf(10f, RectangleShape, true, Color.Red, Color.Blue),
            listOf(layer.shadowElevation, layer.shape, layer.clip, layer.ambientShadowColor, layer.spotShadowColor))

        val px = 20f
        show {
            // Dividing by the density makes the box exactly 20 px square on any screen.
            val d = px / androidx.compose.ui.platform.LocalDensity.current.density
            // The brush fills a 10×10 square at (10, 10), the box's lower-right quarter, and the
            // test expects it painted over the blue child.
            Box(Modifier.size(d.dp).drawWithContent(DrawWithBrush(SolidColor(Color.Red), Offset(10f, 10f).packedValue, Size(10f, 10f).packedValue, Fill))) {
                Box(Modifier.fillMaxSize().background(Color.Blue))
            }
        }
        rule.waitForIdle()
        // The first child of the content frame is the Compose host view, and drawing it into a
        // bitmap of its size gives the pixels to check.
        val view = rule.activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // (5, 5) lies outside the brush square and shows the blue content, while (15, 15) lies
        // inside it and shows red.
        assertEquals(Color.Blue.toArgb(), bitmap.getPixel(5, 5))
        assertEquals(Color.Red.toArgb(), bitmap.getPixel(15, 15))

        // Built under JsonElement's serial name; the first five element names and their
        // descriptors' serial names must match the library's own JsonElement descriptor.
        val descriptor = buildSerialDescriptor("kotlinx.serialization.json.JsonElement", PolymorphicKind.SEALED,
            builder = JsonElementSerializers.DESCRIPTOR_BUILDER)
        val real = JsonElement.serializer().descriptor
        assertEquals((0 until 5).map { real.getElementName(it) to real.getElementDescriptor(it).serialName },
            (0 until 5).map { descriptor.getElementName(it) to descriptor.getElementDescriptor(it).serialName })
        // The key is quoted with its inner quote escaped, then followed by a colon and the value
        // as JSON.
        assertEquals("\"a\\\"b\":1", JsonElementSerializers.MAP_ENTRY_FORMATTER(mapOf<String, JsonElement>("a\"b" to JsonPrimitive(1)).entries.first()))
        // Each byte becomes two lowercase, zero-padded hex digits: 10 gives 0a, and −1, read as
        // the unsigned byte 255, gives ff.
        assertEquals("0aff", listOf<Byte>(10, -1).joinToString("") { JsonElementSerializers.BYTE_HEX_SERIALIZER(it) })
    }
}
