package app.ui

import android.app.Activity
import android.content.Context

class KeepScreenOnModifier(
    private val enabled: Boolean,
    private val context: Any?,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * This constructor fixes kind 4, so it always takes the window flag branch.
     */
    constructor(context: Context, enabled: Boolean) : this(
        kind = 4,
        enabled = enabled,
        context = context
    )

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                a1.r_2.B(o)
                throw NullPointerException()
            }
            1 -> return h0.m4_2(
                enabled,
                o as h0.n4_2,
                context as Function1<Any?, Any?>,
                false
            )
            2 -> {
                val parser = o as t1.u_2
                // The key is written only when enabled; otherwise the parser is left unchanged.
                if (enabled) {
                    val value = context as String
                    val key = t1.q_2.B
                    (parser as t1.j_2).k(key, value)
                }
                return Unit
            }

            else -> {
                // A context that is not an Activity gives a null window, and the flag calls are
                // skipped.
                val activity = (context as Context) as? Activity
                val window = activity?.window
                // 128 keeps the screen on while the effect is active.
                if (enabled) {
                    window?.addFlags(128)
                } else {
                    window?.clearFlags(128)
                }
                return c.c_2(14, window)
            }
        }
    }
}
