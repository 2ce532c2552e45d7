package app.auth2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.capture2.ScreenContentLambda
import app.components.IconButtonContent
import h0.z_2

/**
 * A composable body shaped as a (Composer, Int) lambda, so it can be handed on as content.
 */
class AuthScreenContent(
    private val onBack: () -> Unit,
    private val usernameState: MutableState<Boolean>,
    private val viewModel: AuthViewModel,
    private val passwordState: MutableState<String>,
    private val confirmState: MutableState<String>,
    private val errorState: MutableState<Boolean>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // onBack and the field states reach the screen only through the two lambdas wrapped by
        // v7.t_2.r with the caller's composer.
        z_2.b(
            AuthScreenSingletons.content,
            null,
            v7.t_2.r(composer, -648240891, IconButtonContent(onBack, 9)),
            v7.t_2.r(composer, -334934802, ScreenContentLambda(usernameState as MutableState<Any?>, viewModel, passwordState, confirmState, errorState, 1)),
            null,
            null,
            composer,
            3462,
            114
        )
    }
}
