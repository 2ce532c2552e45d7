/*
 * Lays out the captured-territory screen as one column with 16 dp spacing: a header and title,
 * status and action controls, then stat, cycle, footer and toggle sections. Every callback is
 * handed straight to the control that uses it. The only state held here is the remembered scroll
 * position, which is created even when scrolling is off, so it survives toggling scrollEnabled.
 * The column fills its space inside 20/24 dp padding and adds bottom padding equal to the
 * navigation bar inset.
 */
package app.capture2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Map
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.capture.CaptureState

internal fun TerritoryCapturedContent(
    scrollEnabled: Boolean,
    headerModifier: Modifier,
    title: String,
    statusTitle: String,
    statusSubtitle: String,
    captureState: CaptureState,
    statusEnabled: Boolean,
    onStatusClick: () -> Unit,
    message: String?,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onTertiaryAction: () -> Unit,
    onOverflowAction: () -> Unit,
    territoryValue: String,
    territoryLabel: String,
    cycleStart: String,
    cycleEnd: String,
    cycleLabel: String,
    cycleDetail: String,
    onCycleClick: () -> Unit,
    toggleChecked: Boolean,
    onToggleChange: (Boolean) -> Unit
): @Composable () -> Unit = {
    val scrollState = rememberScrollState()
    val baseModifier = Modifier.fillMaxSize().padding(horizontal = 20.dp, vertical = 24.dp)
    val scrollModifier = if (scrollEnabled) baseModifier.verticalScroll(scrollState) else baseModifier
    val navigationBars = WindowInsets.navigationBars
    val density = LocalDensity.current
    Column(
        // Keeps the content clear of the system navigation bar
        modifier = scrollModifier.padding(bottom = with(density) { navigationBars.getBottom(density).toDp() }),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        CaptureHeader(headerModifier)
        CaptureTitle(title)
        // The card gets one boolean derived from captureState, true only for CAPTURING, so every
        // other state looks the same to it.
        CaptureStatusCard(
            statusTitle,
            statusSubtitle,
            captureState == CaptureState.CAPTURING,
            statusEnabled,
            onStatusClick
        )
        // Null, empty and whitespace-only messages are all skipped, so no extra 16 dp gap appears
        // for them.
        if (!message.isNullOrBlank()) {
            CaptureMessage(message)
        }
        // Unlike the status card, the actions receive the full captureState rather than a derived
        // flag.
        CaptureActions(captureState, onPrimaryAction, onSecondaryAction, onTertiaryAction, onOverflowAction)
        // The heading text is fixed here; only the value and label vary.
        StatCard(territoryValue, territoryLabel, "Territory Captured", Icons.Filled.Map)
        CycleCard(cycleStart, cycleEnd, cycleLabel, cycleDetail, onCycleClick)
        CaptureFooter()
        SettingToggle(toggleChecked, onToggleChange)
        // As a column item, this spacer sits after another 16 dp gap, so the last visible item
        // ends 24 dp above the bottom padding.
        Spacer(Modifier.height(8.dp))
    }
}
