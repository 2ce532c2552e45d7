package app.ui

import androidx.compose.runtime.State
import app.login.AppHelpers
import java.util.ArrayList

class StateValueSupplier(
    private val state: State<Any?>,
    private val kind: Int
) : () -> Any? {

    /**
     * Kinds above 7 fall through to the list filter at the end.
     */
    override fun invoke(): Any? {
        when (kind) {

            // Kinds 0, 6 and 7 all return the offset wrapped in y0.c_2.
            0,
            6,
            7 -> return y0.c_2(
                readOffset()
            )

            1 ->
                return readBoolean()

            2 -> return readBoolean()

            3 -> {
                val value = state.value
                return y.h_2(
                    value as (Any?) -> Any?
                )
            }

            4 -> return (state.value as () -> Any?).invoke() as y.l_2
            5 -> return (state.value as Boolean)
        }

        // Keeps only the entries whose navigator is "composable".
        return (state.value as List<*>)
            .filterTo(
                destination = ArrayList<Any?>()
            ) {
                (it as u3.j_2).x.w == "composable"
            }
    }

    private fun readBoolean(): Boolean {
        when (kind) {
            // True when d.c() or g is set; otherwise the result comes from f, and a null f gives
            // false.
            2 -> {
                val view = state.value as v.y1_2
                if (!view.d.c() &&
                    !(view.g.value as Boolean)
                ) {
                    return view.f?.b() ?: false
                }
                return true
            }
            // Kind 1 checks the offset held in the state rather than reading a stored Boolean.
            1 -> return AppHelpers.isOffsetValid(
                (state.value as y0.c_2).a
            )
        }
        return state.value as Boolean
    }

    private fun readOffset(): Long {
        val value = state.value
        return when (kind) {

            0,
            6 -> {
                (value as y0.c_2).a
            }

            else -> {
                val spec = e0.r_2.a
                (value as y0.c_2).a
            }
        }
    }
}
