/*
 * Acts as the restartable body Compose calls with a Composer and change flags: invoke unpacks both
 * arguments, and render draws PreferenceScreen when caseId is 0 and ActivityNamesContent for any
 * other value, passing the captured viewModel and content.
 */
package app.capture2

import app.capture.PreferenceStore
import app.checks.ActivityNamesContent
import app.login.PreferenceScreen
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer

// Restarts one of the two preference composables with the captured arguments
class ComposeActionLambda(
    val viewModel: PreferenceStore,
    val content: Function0<Any?>,
    val changedFlags: Int,
    val caseId: Int,
) : Function2<Any?, Any?, Any?> {

    fun render(composer: Composer, changed: Int) {
        when (caseId) {
            // The incoming changed value is not used; the captured changedFlags with bit 1 set go
            // through updateChangedFlags instead.
            0 -> PreferenceScreen(viewModel, content, composer, updateChangedFlags(changedFlags or 1))
            else -> ActivityNamesContent(viewModel, content, composer, updateChangedFlags(changedFlags or 1))
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (caseId) {
            0 -> render(p1 as Composer, (p2 as Number).toInt())
            else -> render(p1 as Composer, (p2 as Number).toInt())
        }
        return Unit
    }
}
