/*
 * Reads one State and converts its value by kind. Offsets are rebuilt as Offset. Booleans are read
 * directly or derived, either from whether an offset is specified or from a ScrollingLogic check.
 * A LazyListScope lambda is wrapped in LazyListIntervalContent, and an item provider is produced
 * by calling a stored lambda. Any kind from 0 to 7 returns inside the switch; any other kind
 * returns the back-stack entries whose navigator is "composable". Each call reads state.value
 * afresh, so a caller observing snapshots sees changes.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui

import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.text.selection.MagnifierSpringSpec
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavBackStackEntry
import java.util.ArrayList
import androidx.compose.ui.geometry.isSpecified

class StateValueSupplier(
    private val state: State<Any?>,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {

            // Kinds 0, 6 and 7 all return the offset wrapped in Offset.
            0,
            6,
            7 -> return Offset(
                readOffset()
            )

            1 ->
                return readBoolean()

            2 -> return readBoolean()

            3 -> {
                val value = state.value
                return LazyListIntervalContent(
                    value as LazyListScope.() -> Unit
                )
            }

            // The state holds a function that is called on every read, so each call may produce a
            // new provider.
            4 -> return (state.value as () -> Any?).invoke() as LazyLayoutItemProvider
            5 -> return (state.value as Boolean)
        }

        // Keeps only the entries whose navigator is "composable".
        return (state.value as List<*>)
            .filterTo(
                destination = ArrayList<Any?>()
            ) {
                (it as NavBackStackEntry).destination.navigatorName == "composable"
            }
    }

    private fun readBoolean(): Boolean {
        when (kind) {
            // True while the scrollable state scrolls or its overscroll effect runs (foundation 1.7
            // keeps this check as ScrollingLogic.shouldScrollImmediately, without a nested-fling state).
            2 -> {
                val view = state.value as ScrollingLogic
                return view.shouldScrollImmediately()
            }
            // False when the state holds Offset.Unspecified.
            1 -> return (state.value as Offset).isSpecified
        }
        return state.value as Boolean
    }

    /**
     * Every branch returns the packed Long of the stored Offset, and invoke wraps it back into the
     * same Offset.
     */
    private fun readOffset(): Long {
        val value = state.value
        return when (kind) {

            0,
            6 -> {
                (value as Offset).packedValue
            }

            else -> {
                val spec = MagnifierSpringSpec
                (value as Offset).packedValue
            }
        }
    }
}
