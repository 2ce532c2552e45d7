package app.ui

import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import app.capture.CaptureShareConfiguration
import app.capture2.CaptureId
import app.engine.AppUtils

class StateUpdater(
    private val state: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * The kind decides both the type p1 is cast to and what is written, so a p1 of any other type
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {

            // Kinds 3 and 26 store the same measure through different paths, kind 0 an offset,
            // kind 24 another measure.
            0,
            3 -> updateCoordinates(p1 as l1.s_2)

            1 -> {
                val config = p1 as Configuration
                // A copy is stored, so later changes to the passed Configuration do not reach the
                // state.
                val copy = Configuration(config)
                val localValue = o1.p0_2.a
                state.value = copy
            }

            2,
            11,
            12,
            13,
            27,
            28
            -> updateText(p1 as String)

            // Kind 4 ignores p1 and returns a computed value instead of Unit.
            4 -> {
                return h2.g_2(
                    d5.s_2.d(0, b6.c2_2.S(la.t_2.m(state)))
                )
            }

            // p1 must wrap a Number; it is stored as a Float.
            5 -> state.value = ((p1 as t.d_2)
                .c() as Number)
                .toFloat()

            6,
            7,
            8,
            9,
            10,
            14,
            15,
            16,
            17,
            18,
            19,
            20,
            21 -> updateFlag(p1 as Boolean)

            // These kinds, and any kind not listed, fall to the last branch of updateFlag and
            // store the Boolean itself.
            22,
            23
            -> updateFlag(p1 as Boolean)

            24,
            26 -> updateCoordinates(p1 as l1.s_2)

            25 -> state.value = p1 as f9.a_2
            else -> updateFlag(p1 as Boolean)
        }

        return Unit
    }

    private fun updateText(text: String) {
        when (kind) {

            2 -> state.value = text

            // Kinds 11 to 13 replace one text field of the stored value through copy and keep
            // every other field.
            11 -> {
                state.value = AppUtils
                    .getStateValue(state)
                    .copy(
                        heading = text
                    )
            }

            12 -> {
                state.value = AppUtils
                    .getStateValue(state)
                    .copy(
                        activityLabel = text
                    )
            }

            13 -> {
                state.value = AppUtils
                    .getStateValue(state)
                    .copy(
                        notes = text
                    )
            }
            // Kind 27 wraps the text in a CaptureId, while kinds 2 and 28 store the plain string.
            27 -> {
                state.value = CaptureId(
                    text
                )
            }
            else -> state.value = text
        }
    }

    private fun updateCoordinates(coordinates: l1.s_2) {
        when (kind) {

            0 -> {
                state.value = y0.c_2(
                    androidx.compose.ui.layout.a_2.p(coordinates)
                )
            }
            3 -> {
                state.value = h2.i_2
                    .b(coordinates.B())
                    .toFloat()
            }

            24 -> {
                state.value = androidx.compose.ui.layout.a_2
                    .g(coordinates)
                    .d
            }
            else -> {
                state.value = h2.i_2
                    .b(coordinates.B())
                    .toFloat()
            }
        }
    }

    // Each toggle kind replaces one flag of the configuration; the other kinds store the value itself.
    private fun updateFlag(value: Boolean) {
        // The toggles are read straight from state.value, so it must already hold a
        // CaptureShareConfiguration; a null or other value throws.
        when (kind) {

            6 -> {
                state.value = AppUtils.getStateValue(state).copy(
                    toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                        showTopSpeed = value
                    )
                )
            }

            7 -> {
                state.value = AppUtils.getStateValue(state).copy(
                    toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                        showActivity = value
                    )
                )
            }

            8 -> {
                state.value = AppUtils.getStateValue(state).copy(
                    toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                        showDate = value
                    )
                )
            }

            9 -> {
                state.value = AppUtils.getStateValue(state).copy(
                    toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                        showHeading = value
                    )
                )
            }

            10 -> {
                state.value = AppUtils.getStateValue(state).copy(
                    toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                        showNotes = value
                    )
                )
            }

            14 -> {
                state.value = AppUtils.getStateValue(state).copy(
                    toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                        showTotalArea = value
                    )
                )
            }

            15 -> {
                state.value = AppUtils.getStateValue(state).copy(
                    toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                        showTotalDistance = value
                    )
                )
            }

            16 -> {
                state.value = AppUtils.getStateValue(state).copy(
                    toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                        showStartLocation = value
                    )
                )
            }

            17 -> {
                state.value = AppUtils.getStateValue(state).copy(
                    toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                        showEndLocation = value
                    )
                )
            }

            18 -> state.value = AppUtils.getStateValue(state).copy(
                toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                    showCenterLocation = value
                )
            )
            19 -> state.value = AppUtils.getStateValue(state).copy(
                toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                    showDuration = value
                )
            )
            20 -> state.value = AppUtils.getStateValue(state).copy(
                toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                    showAveragePace = value
                )
            )
            21 -> state.value = AppUtils.getStateValue(state).copy(
                toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                    showAverageSpeed = value
                )
            )
            else -> state.value = value
        }
    }
}
