/*
 * Holds a callback that writes its argument into one MutableState, with kind choosing how. Layout
 * coordinates become a root position, a height or a bottom edge. Strings are stored as they are,
 * wrapped in a CaptureId, or set as one field of the configuration. Booleans either replace one
 * toggle of a CaptureShareConfiguration or are stored directly. Kind 4 instead reads the state and
 * returns an offset. invoke groups kinds by argument type, and each private helper switches on
 * kind again to pick the target field.
 */
package app.ui

import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import app.capture.CaptureShareConfiguration
import app.capture2.CaptureId
import app.capture.copy
import app.engine.readConfiguration
import app.login.LoginUtils
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.IntOffset

class StateUpdater(
    private val state: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * The argument is cast to the type its kind expects; a mismatched type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {

            0,
            3 -> updateCoordinates(p1 as LayoutCoordinates)

            1 -> {
                val config = p1 as Configuration
                // A copy is stored so later changes to the passed Configuration do not alter the
                // stored one.
                val copy = Configuration(config)
                val localValue = LocalConfiguration
                state.value = copy
            }

            2,
            11,
            12,
            13,
            27,
            28
            -> updateText(p1 as String)

            4 -> {
                // x is always 0, and y is the stored Float rounded through LoginUtils.roundToInt;
                // the state must hold a Float.
                return IntOffset(
                    0, LoginUtils.roundToInt(state.value as Float)
                )
            }

            // Only the Animatable's current value is kept, as a Float.
            5 -> state.value = ((p1 as Animatable<*, *>)
                .value as Number)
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

            // Kinds 22 and 23, like any unlisted kind, reach updateFlag's else branch and store
            // the Boolean itself.
            22,
            23
            -> updateFlag(p1 as Boolean)

            24,
            26 -> updateCoordinates(p1 as LayoutCoordinates)

            25 -> state.value = p1 as f9.a_2
            else -> updateFlag(p1 as Boolean)
        }

        return Unit
    }

    private fun updateText(text: String) {
        when (kind) {

            // Kinds 2 and 28 both store the raw text; 28 arrives through the else branch.
            2 -> state.value = text

            11 -> {
                // The current configuration is copied with one field replaced, so all other fields
                // are kept.
                state.value = readConfiguration(state)
                    .copy(
                        heading = text
                    )
            }

            12 -> {
                state.value = readConfiguration(state)
                    .copy(
                        activityLabel = text
                    )
            }

            13 -> {
                state.value = readConfiguration(state)
                    .copy(
                        notes = text
                    )
            }
            27 -> {
                state.value = CaptureId(
                    text
                )
            }
            else -> state.value = text
        }
    }

    private fun updateCoordinates(coordinates: LayoutCoordinates) {
        when (kind) {

            0 -> {
                // Stores the node's top-left position in root coordinates, as an Offset.
                state.value = coordinates.positionInRoot()
            }
            3 -> {
                state.value = coordinates.size
                    .height
                    .toFloat()
            }

            // Stores only the bottom edge of the node's bounds in root coordinates.
            24 -> {
                state.value = coordinates.boundsInRoot()
                    .bottom
            }
            else -> {
                // Kind 26 gets here and stores the height, just as kind 3 does.
                state.value = coordinates.size
                    .height
                    .toFloat()
            }
        }
    }

    // Each toggle kind replaces one flag of the configuration; the other kinds store the value itself.
    private fun updateFlag(value: Boolean) {
        when (kind) {

            6 -> {
                // The toggles come from state.value cast directly, so the state must already hold
                // a CaptureShareConfiguration, or the cast throws.
                state.value = readConfiguration(state).copy(
                    toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                        showTopSpeed = value
                    )
                )
            }

            7 -> {
                state.value = readConfiguration(state).copy(
                    toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                        showActivity = value
                    )
                )
            }

            8 -> {
                state.value = readConfiguration(state).copy(
                    toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                        showDate = value
                    )
                )
            }

            9 -> {
                state.value = readConfiguration(state).copy(
                    toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                        showHeading = value
                    )
                )
            }

            10 -> {
                state.value = readConfiguration(state).copy(
                    toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                        showNotes = value
                    )
                )
            }

            14 -> {
                state.value = readConfiguration(state).copy(
                    toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                        showTotalArea = value
                    )
                )
            }

            15 -> {
                state.value = readConfiguration(state).copy(
                    toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                        showTotalDistance = value
                    )
                )
            }

            16 -> {
                state.value = readConfiguration(state).copy(
                    toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                        showStartLocation = value
                    )
                )
            }

            17 -> {
                state.value = readConfiguration(state).copy(
                    toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                        showEndLocation = value
                    )
                )
            }

            18 -> state.value = readConfiguration(state).copy(
                toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                    showCenterLocation = value
                )
            )
            19 -> state.value = readConfiguration(state).copy(
                toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                    showDuration = value
                )
            )
            20 -> state.value = readConfiguration(state).copy(
                toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                    showAveragePace = value
                )
            )
            21 -> state.value = readConfiguration(state).copy(
                toggles = (state.value as CaptureShareConfiguration).toggles.copy(
                    showAverageSpeed = value
                )
            )
            else -> state.value = value
        }
    }
}
