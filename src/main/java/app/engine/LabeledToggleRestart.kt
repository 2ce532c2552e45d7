/*
 * Keeps labeledToggle's arguments so its restart scope can compose the row again.
 */
package app.engine

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.engine.labeledToggle

/** Restart lambda of [labeledToggle]: when its scope is invalidated it runs the toggle row again with the same arguments. */
class LabeledToggleRestart(
    private val label: String,
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * Ignores the incoming value and passes the captured mask with bit 0 set, so changed 4 becomes
     * 5.
     */
    override fun invoke(composer: Composer, force: Int) =
        labeledToggle(label, checked, onCheckedChange, composer, updateChangedFlags(changed or 1))
}
