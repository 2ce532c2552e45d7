package app.ui

import androidx.compose.runtime.MutableState
import app.login.launchCoroutine

class AnimationStepper : (Any?) -> Any? {

    private val kind: Int
    private val scale: Float
    private val target: Any?
    private val callback: Any?

    constructor(target: Any?, scale: Float, callback: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.scale = scale
        this.callback = callback
    }

    /**
     * Same fields as the first constructor with target and scale swapped, so callers may pass
     * either order.
     */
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
                val animation = target as v.z2_2

                // Long.MIN_VALUE means no frame has been seen; the first frame becomes the start,
                // so its play time is zero.
                if (animation.a == Long.MIN_VALUE) {
                    animation.a = frameTimeNanos
                }

                val oldValue = animation.d
                val initialValue = t.o_2(oldValue)
                // A zero scale means the whole animation runs at once.
                val playTime =
                    if (scale == 0f) {
                        v.z2_2.f.b(t.o_2(oldValue), v.z2_2.e, animation.b)
                    } else {
                        // Elapsed nanoseconds divided by scale, e.g. 16,000,000 ns at scale 2
                        // gives 8,000,000.
                        b6.c2_2.T((frameTimeNanos - animation.a) / scale)
                    }

                val animSpec: t.b2_2 = v.z2_2.f
                val initialVelocity = v.z2_2.e
                val updatedValue = (animSpec.d(
                    playTime,
                    initialValue,
                    initialVelocity,
                    animation.b
                ) as t.o_2).a
                animation.b =
                    animSpec.c(
                        playTime,
                        initialValue,
                        initialVelocity,
                        animation.b
                    ) as t.o_2
                // Storing this frame time makes the next play time count only the time since this
                // frame.
                animation.a = frameTimeNanos

                // The callback gets the change since the last frame, not the absolute value.
                val delta = animation.d - updatedValue
                animation.d = updatedValue

                val callback =
                    callback as (Float) -> Any?
                callback.invoke(delta)
            }

            2 -> {

                val drawScope = p1 as b1.e_2
                val contentScope = drawScope as n1.g0_2
                contentScope.a()

                val state = target as z0.d_2
                val paint = callback as z0.r_2

                val nativeCanvas = contentScope.w.x
                // The save count is restored after drawing, so the transforms below stay within
                // this draw.
                val saveCount = nativeCanvas.b()
                nativeCanvas.a().m()

                val canvas = nativeCanvas.a
                canvas.a.a().h(scale, 0f)

                val matrix = y0.c_2.b
                val canvasPath = canvas.a.a()
                canvasPath.h(y0.c_2.c(matrix), y0.c_2.d(matrix))
                canvasPath.i()
                canvasPath.h(-y0.c_2.c(matrix), -y0.c_2.d(matrix))

                b1.f_2.V(
                    drawScope,
                    state,
                    paint
                )

                nativeCanvas.a().l()
                nativeCanvas.c(saveCount)
            }

            3 -> {

                val tracker = target as t.d_2
                // A new coroutine is launched only when the tracked value differs from scale; the
                // return value is the same either way.
                if ((tracker.e.value as Number).toFloat() != scale) {
                    launchCoroutine(
                        callback as tc.y_2,
                        null,
                        null,
                        h0.e6_2(
                            tracker,
                            scale,
                            null
                        ),
                        3
                    )
                }

                return c0.o_2(1)
            }

            else -> {
                val delta = (p1 as Number).toFloat()
                val label = target as MutableState<Any?>

                // The new value is clamped to 0..scale, e.g. scale 200, value 150 and delta 80
                // give 200.
                val clamped = v7.t_2.n(
                    (label.value as Number).toFloat() + delta,
                    0f,
                    scale
                )
                label.value = clamped

                val callback = callback as MutableState<Any?>
                // The flag turns true above 85% of scale, e.g. 180 of 200 gives 0.9; the scale
                // check skips dividing by zero.
                callback.value = scale > 0 &&
                        clamped / scale > 0.85f
            }
        }

        return Unit
    }

}
