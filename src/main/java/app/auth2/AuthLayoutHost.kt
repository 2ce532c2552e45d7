/*
 * Compose content function that draws one of two auth flows from the arguments it captured. Kind 0
 * calls ResetFlowState.launch and any other kind calls SignUpFlowState.render. Both get the same
 * two actions, the view model, defaultBits and recomputed changed flags.
 */
package app.auth2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.capture3.ResetFlowState
import signup.SignUpFlowState

class AuthLayoutHost(
    val primaryAction: () -> Unit,
    val secondaryAction: () -> Unit,
    val viewModel: AuthViewModel,
    val changedBits: Int,
    val defaultBits: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) = render(p0, p1)

    // Recomposes the screen with the flags it was first called with
    fun render(composer: Composer, forceRecomposeBit: Int) {
        // ORing in 1 sets the lowest changed bit, which Compose reads as a forced call, so the
        // flow is not skipped.
        val changed = updateChangedFlags(changedBits or 1)
        when (kind) {
            0 -> ResetFlowState.launch(
                primaryAction,
                secondaryAction,
                viewModel,
                composer,
                changed,
                defaultBits
            )
            else -> SignUpFlowState.render(
                primaryAction,
                secondaryAction,
                viewModel,
                composer,
                changed,
                defaultBits
            )
        }
    }
}
