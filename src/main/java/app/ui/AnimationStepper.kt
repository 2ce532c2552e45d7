/*
 * Holds one function object whose behaviour is chosen by kind. Kind 1 advances an
 * UpdatableAnimationState by one frame and passes the drop in value to a float callback. Kind 2
 * draws the node's content, then draws an image shifted by scale and rotated 45 degrees. Kind 3
 * starts an animation of an Animatable toward scale when its target differs. Any other kind adds a
 * delta to a MutableState, clamps it to 0..scale and flags when it passes 85%. The four fields are
 * set once in a constructor and reinterpreted by each kind on every call.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.LayoutNodeDrawScope
import app.bridge.ZeroVector
import app.bridge.lastFrameTime
import app.bridge.lastVelocity
import app.bridge.vectorizedSpec
import app.login.LoginUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The two constructors differ only in parameter order and assign the same four fields.
 */
class AnimationStepper : (Any?) -> Any? {

    private val kind: Int
    /**
     * Read per kind: kind 1 divides the elapsed frame time by it, kind 2 translates by it on x,
     * kind 3 uses it as the target, and the default kind uses it as the upper clamp bound.
     */
    private val scale: Float
    private val target: Any?
    private val callback: Any?

    constructor(target: Any?, scale: Float, callback: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.scale = scale
        this.callback = callback
    }

    constructor(scale: Float, target: Any?, callback: Any?, kind: Int) {
        this.kind = kind
        this.scale = scale
        this.target = target
        this.callback = callback
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {

            1 -> {
                val frameTimeNanos = (p1 as Number).toLong()
                val animation = target as UpdatableAnimationState

                // Long.MIN_VALUE marks that no frame has been seen yet, so the first frame gets an
                // elapsed time of 0.
                if (animation.lastFrameTime == Long.MIN_VALUE) {
                    animation.lastFrameTime = frameTimeNanos
                }

                val oldValue = animation.value
                val initialValue = AnimationVector1D(oldValue)
                // A zero scale means the whole animation runs at once.
                val playTime =
                    if (scale == 0f) {
                        // This is the spec's full duration from the current value to zero,
                        // starting at the stored velocity, so a single step reaches the end.
                        animation.vectorizedSpec.getDurationNanos(AnimationVector1D(oldValue), ZeroVector, animation.lastVelocity)
                    } else {
                        // Elapsed nanoseconds are slowed by scale: 16_000_000 ns elapsed with
                        // scale 2 gives a play time of 8_000_000 ns.
                        LoginUtils.roundToLong(((frameTimeNanos - animation.lastFrameTime) / scale).toDouble())
                    }

                val animSpec: VectorizedAnimationSpec<AnimationVector1D> = animation.vectorizedSpec
                val initialVelocity = ZeroVector
                // The third positional argument is the spec's target, here zero, so each frame
                // restarts the spec from the current value toward zero, using the last velocity as
                // the start velocity.
                val updatedValue = (animSpec.getValueFromNanos(
                    playTime,
                    initialValue,
                    initialVelocity,
                    animation.lastVelocity
                ) as AnimationVector1D).value
                // The velocity is kept so the next frame's restart continues smoothly from this
                // one.
                animation.lastVelocity =
                    animSpec.getVelocityFromNanos(
                        playTime,
                        initialValue,
                        initialVelocity,
                        animation.lastVelocity
                    ) as AnimationVector1D
                // This is stored after both spec calls, so the next frame measures its elapsed
                // time from this frame.
                animation.lastFrameTime = frameTimeNanos

                // The delta is the old value minus the new one: going from 10 to 7 reports 3 to
                // the callback.
                val delta = animation.value - updatedValue
                animation.value = updatedValue

                val callback =
                    callback as (Float) -> Any?
                callback.invoke(delta)
            }

            2 -> {

                val drawScope = p1 as DrawScope
                val contentScope = drawScope as LayoutNodeDrawScope
                // The content is drawn first, so the image lands on top of it.
                contentScope.drawContent()

                val state = target as ImageBitmap
                val paint = callback as ColorFilter

                val nativeCanvas = contentScope.canvasDrawScope.drawContext
                // The draw context's size is kept and written back after restore, and save/restore
                // bracket the transforms so they affect this image only.
                val saveCount = nativeCanvas.size
                nativeCanvas.canvas.save()

                val canvas = nativeCanvas.transform
                canvas.translate(scale, 0f)

                // The pivot is the origin, so the translations around the 45 degree rotation
                // cancel to nothing.
                val matrix = Offset.Zero
                val canvasPath = nativeCanvas.canvas
                canvasPath.translate(matrix.x, matrix.y)
                canvasPath.rotate(45f)
                canvasPath.translate(-matrix.x, -matrix.y)

                drawScope.drawImage(
                    state,
                    colorFilter = paint
                )

                nativeCanvas.canvas.restore()
                nativeCanvas.size = saveCount
            }

            3 -> {

                val tracker = target as Animatable<Float, *>
                // The animation is launched only when the target differs, so repeated calls with
                // the same scale do not restart a running animation.
                if ((tracker.targetValue as Number).toFloat() != scale) {
                    (callback as CoroutineScope).launch(block = switchThumbAnimation(tracker, scale, null))
                }

                return EmptyDisposableEffectResult(1)
            }

            else -> {
                val delta = (p1 as Number).toFloat()
                val label = target as MutableState<Any?>

                // A value of 80 plus a delta of 30 with scale 100 clamps to 100, and a negative
                // sum clamps to 0.
                val clamped = ((label.value as Number).toFloat() + delta).coerceIn(0f, scale)
                label.value = clamped

                val callback = callback as MutableState<Any?>
                // 90 of 100 gives 0.9, which sets the flag to true; a scale of 0 short-circuits to
                // false before any division.
                callback.value = scale > 0 &&
                        clamped / scale > 0.85f
            }
        }

        // Kinds 1, 2 and the default kind return Unit; kind 3 returns earlier.
        return Unit
    }

}
