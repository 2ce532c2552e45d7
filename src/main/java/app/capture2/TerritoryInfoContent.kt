/*
 * Returns a lambda that calls TerritoryCapturedScreen with all twenty-three arguments, in the same
 * order as this function's parameters. The call is positional, and nine String parameters run
 * almost back to back, so reordering either signature could silently swap texts. Unlike
 * TerritoryCapturedContent, this takes an outer modifier as well.
 */
package app.capture2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.capture.CaptureState

internal fun TooltipOverlay(
    captureState: CaptureState,
    title: String,
    statusTitle: String,
    statusSubtitle: String,
    message: String?,
    territoryValue: String,
    territoryLabel: String,
    cycleStart: String,
    cycleEnd: String,
    cycleLabel: String,
    cycleDetail: String,
    statusEnabled: Boolean,
    onStatusClick: () -> Unit,
    toggleChecked: Boolean,
    onToggleChange: (Boolean) -> Unit,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onTertiaryAction: () -> Unit,
    onOverflowAction: () -> Unit,
    onCycleClick: () -> Unit,
    headerModifier: Modifier,
    scrollEnabled: Boolean,
    modifier: Modifier
): @Composable () -> Unit = {
    TerritoryCapturedScreen(
        captureState, title, statusTitle, statusSubtitle, message,
        territoryValue, territoryLabel, cycleStart, cycleEnd, cycleLabel, cycleDetail,
        statusEnabled, onStatusClick, toggleChecked, onToggleChange,
        onPrimaryAction, onSecondaryAction, onTertiaryAction, onOverflowAction, onCycleClick,
        headerModifier, scrollEnabled, modifier
    )
}
