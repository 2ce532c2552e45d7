/*
 * Captures showConfigurationDialog's arguments and changed mask so an invalidated scope can
 * compose the dialog again.
 */
package app.engine

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.capture.CaptureShareConfiguration
import app.engine.showConfigurationDialog

/**
 * Restart lambda of [showConfigurationDialog] (R8 merged-lambda kind 11): when its scope is invalidated it
 * runs the dialog again with the same arguments.
 */
class ConfigurationDialogRestart(
    private val configuration: CaptureShareConfiguration,
    private val onChange: (CaptureShareConfiguration) -> Unit,
    private val onDismiss: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming force value is ignored; instead, bit 0 of the captured mask is set, so changed
     * 6 becomes 7. updateChangedFlags adjusts the mask before the call.
     */
    override fun invoke(composer: Composer, force: Int) =
        showConfigurationDialog(configuration, onChange, onDismiss, composer, updateChangedFlags(changed or 1))
}
