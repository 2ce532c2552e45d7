/*
 * Holds shared helpers for an Android app's home screen, all in the companion of an abstract class
 * whose two abstract members are never called from here. In the Compose path, homeContent loads
 * its background and icon bitmaps from assets through loadAssetBitmap, then stacks a full-screen
 * background, a settings button and five menu cards, each drawn by drawMenuCard. The other members
 * stand alone: color white-point constants, a lazily cached close icon, StaticLayout building
 * through the shared defaultHolder, thin wrappers for creating and intercepting coroutines, a
 * start routine for a timed coroutine, and checks and copies for OkHttp responses. The only
 * mutable shared state is the closeIcon cache, which getCloseIcon fills on first use.
 */
package app.home

import android.content.Context
import android.graphics.BitmapFactory
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.colorspace.WhitePoint
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import okhttp3.Response
import okhttp3.Response.Builder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.roundToInt
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.disposeOnCompletion
import kotlinx.coroutines.unboxState

// The type argument is accepted but not stored.
abstract class HomeScreen(type: String) {

    /**
     * Both hooks are left to subclasses; no member of the companion calls either of them.
     */
    abstract fun handleEvent(event: androidx.compose.ui.modifier.ModifierLocalMap): Boolean

    abstract fun processInput(input: androidx.compose.ui.modifier.ModifierLocal<*>): Any?

    companion object {
        // Each of these four fields holds a fixed x, y chromaticity pair for the white point named
        // by the field, created once when the class loads.
        @JvmField
        val whitePointC: WhitePoint = WhitePoint(0.31006f, 0.31616f)

        @JvmField
        val whitePointD50: WhitePoint = WhitePoint(0.34567f, 0.3585f)

        @JvmField
        val whitePointD60: WhitePoint = WhitePoint(0.32168f, 0.33767f)

        @JvmField
        val whitePointD65: WhitePoint = WhitePoint(0.31271f, 0.32902f)

        // Stored as X, Y, Z with Y normalized to 1.0; the array itself is mutable, so a write
        // through this shared field is seen by every reader.
        @JvmField
        val referenceWhiteXyz: FloatArray = floatArrayOf(0.964212f, 1.0f, 0.825188f)

        // Cache for getCloseIcon, where null means not built yet; because it is a public var, any
        // value assigned here is what getCloseIcon returns next.
        @JvmField
        var closeIcon: ImageVector? = null

        // A NestedScrollConnection that keeps every interface default, so it consumes no scroll or
        // fling and serves as a do-nothing connection.
        @JvmField
        val emptyHolder: NestedScrollConnection = object : NestedScrollConnection {}

        // One instance is created at class load and reused by every buildStaticLayout call.
        @JvmField
        val defaultHolder: StaticLayoutFactory23 = StaticLayoutFactory23()

        // Wraps the continuation with the interceptor from its own context, such as a dispatcher,
        // so resuming it runs there; with no interceptor in the context the same continuation
        // comes back.
        @JvmStatic
        fun <T> intercept(continuation: Continuation<T>): Continuation<T> {
            return continuation.intercepted()
        }

        @Composable
        @JvmStatic
        fun drawMenuCard(
            title: String,
            subtitle: String,
            icon: ImageBitmap?,
            gradientColors: List<Color>,
            accentColor: Color,
            onClick: () -> Unit,
            alpha: Float = 0.8f,
            iconVector: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
        ) {
            // The same shape is used for clip, background and border so that the gradient, the
            // outline and the touch area share one set of rounded corners.
            val shape = RoundedCornerShape(18.dp)
            // Passing this source with indication = null gives a click target that draws no ripple
            // or press highlight.
            val interactionSource = remember { MutableInteractionSource() }
            // Keyed on the list and alpha, so the alpha copies are rebuilt only when either
            // changes; for example Color(0xFFFF6B6B) at the default 0.8f keeps its RGB and gets
            // alpha 0.8.
            val gradientColors = remember(gradientColors, alpha) {
                gradientColors.map { color ->
                    color.copy(alpha = alpha)
                }
            }
            // The border color gets the same alpha as the gradient, so the outline fades together
            // with the fill.
            val topColor = remember(accentColor, alpha) {
                accentColor.copy(alpha = alpha)
            }
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape)
                    .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
                color = Color.Transparent
            ) {
                // The callers in this file pass two colors each, which the vertical gradient
                // blends from top to bottom.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Brush.verticalGradient(gradientColors), shape)
                        .border(1.dp, topColor, shape)
                        .padding(12.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // With no bitmap, both the image and its 12dp spacer are left out, so the
                        // text starts flush against the padding.
                        if (icon != null) {
                            Image(bitmap = icon, contentDescription = null, modifier = Modifier.size(48.dp))
                            Spacer(Modifier.width(12.dp))
                        }
                        // weight(1f) gives the text column all the width left over, which pushes
                        // the trailing arrow icon to the right edge.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(text = title, color = Color.White, fontWeight = FontWeight.Bold)
                            Text(text = subtitle, color = Color.White)
                        }
                        Icon(imageVector = iconVector, contentDescription = null, tint = Color.White)
                    }
                }
            }
        }

        @Composable
        @JvmStatic
        fun homeContent(
            darkTheme: Boolean,
            onOpenSettings: () -> Unit,
            onStartCapture: () -> Unit,
            onOpenCaptureHistory: () -> Unit,
            onOpenTerritoryMap: () -> Unit,
            onOpenLeaderboards: () -> Unit,
            onOpenRaidPortal: () -> Unit,
            modifier: Modifier = Modifier
        ) {
            val context = LocalContext.current
            // Keyed on darkTheme, so switching theme loads the other background file, while a
            // recomposition alone reuses the bitmap already decoded.
            val background = remember(darkTheme) {
                loadAssetBitmap(
                    context,
                    if (darkTheme) "main_screen_background_dark.png" else "main_screen_background_light.png"
                )
            }
            // These icon bitmaps are decoded once per composition lifetime; any that fail to load
            // stay null and the card is drawn without its image.
            val flagIcon = remember { loadAssetBitmap(context, "flag_9591910.png") }
            val scrollIcon = remember { loadAssetBitmap(context, "scroll_870358.png") }
            val mapIcon = remember { loadAssetBitmap(context, "map_1443799.png") }
            val cupIcon = remember { loadAssetBitmap(context, "cup_11088519.png") }
            val castleIcon = remember { loadAssetBitmap(context, "castle_5015398.png") }
            // Box children are stacked in declaration order, so the background goes beneath the
            // settings button and the menu.
            Box(modifier = modifier.fillMaxSize()) {
                // If the background asset is missing or cannot be decoded, a plain black box fills
                // the screen instead.
                background?.let {
                    Image(
                        bitmap = it,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } ?: Box(Modifier.fillMaxSize().background(Color.Black))

                // The settings button extends 20 + 10 + 24 + 10 = 64dp down from the top, well
                // above the cards, which start at 24 + 128 = 152dp.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(20.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color.Black.copy(alpha = 0.55f))
                        .border(1.5.dp, Color.White.copy(alpha = 0.35f), RoundedCornerShape(12.dp))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onOpenSettings
                        )
                        .padding(10.dp)
                ) {
                    Icon(
                        imageVector = Icons.Filled.Settings,
                        contentDescription = "Settings",
                        modifier = Modifier.size(24.dp),
                        tint = Color.White
                    )
                }

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 32.dp, vertical = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(128.dp))
                    // weight(1f) lets the card list take all the height left between the top
                    // spacer and the 32dp bottom spacer; cards are 16dp apart.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        drawMenuCard(
                            title = "Capture Territory",
                            subtitle = "Expand Your Empire",
                            icon = flagIcon,
                            gradientColors = listOf(Color(0xFFFF6B6B), Color(0xFFFF8E53)),
                            accentColor = Color(0xFFFF6B6B),
                            onClick = onStartCapture
                        )
                        drawMenuCard(
                            title = "Conquest History",
                            subtitle = "Relive Your Triumphs",
                            icon = scrollIcon,
                            gradientColors = listOf(Color(0xFF2196F3), Color(0xFF1E88E5)),
                            accentColor = Color(0xFF2196F3),
                            onClick = onOpenCaptureHistory
                        )
                        // The last three cards use the same green colors and the ChevronRight
                        // arrow in place of the default auto-mirrored arrow.
                        drawMenuCard(
                            title = "Territory Map",
                            subtitle = "Survey Conquered Lands",
                            icon = mapIcon,
                            gradientColors = listOf(Color(0xFF4CAF50), Color(0xFF43A047)),
                            accentColor = Color(0xFF4CAF50),
                            onClick = onOpenTerritoryMap,
                            iconVector = Icons.Filled.ChevronRight
                        )
                        drawMenuCard(
                            title = "Leaderboards",
                            subtitle = "Top Players",
                            icon = cupIcon,
                            gradientColors = listOf(Color(0xFF4CAF50), Color(0xFF43A047)),
                            accentColor = Color(0xFF4CAF50),
                            onClick = onOpenLeaderboards,
                            iconVector = Icons.Filled.ChevronRight
                        )
                        drawMenuCard(
                            title = "RAID Portal",
                            subtitle = "Enter the Arena",
                            icon = castleIcon,
                            gradientColors = listOf(Color(0xFF4CAF50), Color(0xFF43A047)),
                            accentColor = Color(0xFF4CAF50),
                            onClick = onOpenRaidPortal,
                            iconVector = Icons.Filled.ChevronRight
                        )
                    }
                    Spacer(Modifier.height(32.dp))
                }
            }
        }

        @JvmStatic
        internal fun layoutChildCentered(
            view: androidx.compose.ui.viewinterop.AndroidViewHolder,
            layoutNode: androidx.compose.ui.node.LayoutNode
        ) {
            // Places the view's top-left corner at the node's inner position in root coordinates,
            // with its size taken from its measured width and height; for example, position (10.6,
            // 20.2) with a 100 by 40 measurement lays out at (11, 20, 111, 60).
            val positionInParent = layoutNode.nodes.innerCoordinator.positionInRoot()
            val x = positionInParent.x.roundToInt()
            val y = positionInParent.y.roundToInt()
            view.layout(x, y, x + view.measuredWidth, y + view.measuredHeight)
        }

        @JvmStatic
        fun getCloseIcon(): ImageVector {
            // Returns the cached vector when there is one, so the path below is built at most once
            // while the cache stays set.
            closeIcon?.let { return it }
            // materialIcon uses a 24 by 24 viewport; the twelve points outline two crossed bars
            // centered at (12, 12), with each arm 1.41 units from the center line.
            val returnVal = materialIcon(name = "Filled.Close") {
                materialPath {
                    moveTo(19.0f, 6.41f)
                    lineTo(17.59f, 5.0f)
                    lineTo(12.0f, 10.59f)
                    lineTo(6.41f, 5.0f)
                    lineTo(5.0f, 6.41f)
                    lineTo(10.59f, 12.0f)
                    lineTo(5.0f, 17.59f)
                    lineTo(6.41f, 19.0f)
                    lineTo(12.0f, 13.41f)
                    lineTo(17.59f, 19.0f)
                    lineTo(19.0f, 17.59f)
                    lineTo(13.41f, 12.0f)
                    close()
                }
            }
            closeIcon = returnVal
            return returnVal
        }

        @JvmStatic
        fun loadAssetBitmap(
            context: Context,
            fileName: String
        ): ImageBitmap? {
            // runCatching turns a missing asset or a read error into null; decodeStream also
            // yields null for data it cannot decode, and use closes the stream in every case.
            return runCatching {
                context.assets.open(fileName).use { inputStream ->
                    BitmapFactory.decodeStream(inputStream)?.asImageBitmap()
                }
            }.getOrNull()
        }

        // Nothing is checked here; every argument, including start, end, maxLines and the nullable
        // indent arrays, is passed on as is.
        @JvmStatic
        fun buildStaticLayout(
            text: CharSequence,
            start: Int,
            end: Int,
            paint: android.text.TextPaint,
            width: Int,
            textDir: TextDirectionHeuristic,
            alignment: Layout.Alignment,
            maxLines: Int,
            ellipsize: TextUtils.TruncateAt?,
            ellipsizedWidth: Int,
            lineSpacingMultiplier: Float,
            lineSpacingExtra: Float,
            justificationMode: Int,
            includePadding: Boolean,
            useFallbackLineSpacing: Boolean,
            breakStrategy: Int,
            lineBreakStyle: Int,
            lineBreakWordStyle: Int,
            hyphenationFrequency: Int,
            leftIndents: IntArray?,
            rightIndents: IntArray?
        ): StaticLayout {
            // All arguments are forwarded unchanged, in declaration order, into StaticLayoutParams, and
            // defaultHolder builds the layout from that.
            return defaultHolder.create(
                StaticLayoutParams(
                    text, start, end, paint, width, textDir, alignment, maxLines, ellipsize, ellipsizedWidth,
                    lineSpacingMultiplier, lineSpacingExtra, justificationMode, includePadding,
                    useFallbackLineSpacing, breakStrategy, lineBreakStyle, lineBreakWordStyle,
                    hyphenationFrequency, leftIndents, rightIndents
                )
            )
        }

        // The coroutine is created but not started: resuming the returned continuation with Unit
        // runs the block, and its result or exception goes to completion. Since it is not
        // intercepted, the first resume runs on the caller's thread unless the caller first passes
        // it through intercept.
        @JvmStatic
        fun <T> createCoroutineUnintercepted(
            block: suspend () -> T,
            completion: Continuation<T>
        ): Continuation<Unit> {
            return block.createCoroutineUnintercepted(completion)
        }

        // Same as the overload above, except the block runs with the given receiver as this.
        @JvmStatic
        fun <R, T> createCoroutineUnintercepted(
            block: suspend R.() -> T,
            receiver: R,
            completion: Continuation<T>
        ): Continuation<Unit> {
            return block.createCoroutineUnintercepted(receiver, completion)
        }

        @JvmStatic
        fun intsEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        // Arms the coroutine's timeout, then runs the block in place and unwraps its final state.
        @JvmStatic
        fun startWithTimeout(
            coroutine: TimeoutCoroutine,
            block: Function2<Any?, Any?, Any?>
        ): Any? {
            // The handle comes from the context of coroutine.z and is passed to S wrapped in
            // DisposeOnCompletion before the block runs, so it is in place before any of the block's work
            // starts.
            val handle = coroutine.uCont.context.delay.invokeOnTimeout(coroutine.time, coroutine, coroutine.context)
            // disposeOnCompletion ties the timeout handle to the coroutine's completion, so the
            // pending timeout is disposed once the coroutine finishes, whether the block ends
            // first or the timeout fires.
            coroutine.disposeOnCompletion(handle)
            // A throw from the block becomes a CompletedExceptionally value instead of escaping, so failures go
            // through the same X state handling as normal results.
            val result: Any? = try {
                // The coroutine is passed as both arguments, receiver and continuation, so a
                // suspension inside the block later resumes this same coroutine.
                block.invoke(coroutine, coroutine)
            } catch (e: Throwable) {
                CompletedExceptionally(e, false)
            }
            // When the block suspends, its result arrives later through the coroutine's own
            // resumption, so no completion is attempted here.
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            // makeCompletingOnce hands the block's result to the coroutine as its completion value
            // and returns the resulting state.
            val state = coroutine.makeCompletingOnce(result)
            // X returning the COMPLETING_WAITING_CHILDREN marker is also reported to the caller as suspension.
            if (state === COMPLETING_WAITING_CHILDREN) {
                return COROUTINE_SUSPENDED
            }
            // A failed state rethrows its cause unless the cause is a TimeoutCancellationException whose coroutine is this
            // coroutine. In that case the block's own failure is rethrown if there was one;
            // otherwise its raw result is returned.
            if (state is CompletedExceptionally) {
                val cause = state.cause
                if (cause !is TimeoutCancellationException || cause.coroutine !== coroutine) {
                    throw cause
                }
                // Example: the timeout fired and the block threw its own exception as well; the
                // block's exception is rethrown, not the timeout.
                if (result is CompletedExceptionally) {
                    throw result.cause
                }
                return result
            }
            // Any other final state is unwrapped by unboxState before it is returned.
            return state.unboxState()
        }

        @JvmStatic
        fun requireBareResponse(
            name: String,
            response: Response?
        ) {
            // A null response passes with no checks.
            if (response != null) {
                // require throws IllegalArgumentException with the name as a prefix; for example,
                // name "cacheResponse" with a network response set fails with
                // "cacheResponse.networkResponse != null".
                require(response.networkResponse == null) { "$name.networkResponse != null" }
                require(response.cacheResponse == null) { "$name.cacheResponse != null" }
                require(response.priorResponse == null) { "$name.priorResponse != null" }
            }
        }

        @JvmStatic
        fun copyResponseWithBody(
            from: Response
        ): Response {
            // The builder starts from all of the original's fields, so only the body differs in
            // the copy.
            val builder = Builder(from)
            val body = from.body
            // The copy's g is set to a new UnreadableResponseBody made from the original body's i() and b().
            builder.body = okhttp3.internal.UnreadableResponseBody(body.contentType(), body.contentLength())
            // The original response and its body are left as they were; the copy carries only the
            // content type and length.
            return builder.build()
        }
    }
}
