/*
 * Acts as a composable body in explicit-composer form: invoking it with a Composer emits one top
 * app bar through Material3Calls. The callback and states it stores are only handed on, unchanged,
 * to the two child lambdas.
 */
package app.auth2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.capture2.ScreenContentLambda
import app.components.IconButtonContent
import androidx.compose.runtime.internal.composableLambda
import app.bridge.Material3Calls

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
        // composableLambda with the caller's composer.
        Material3Calls.TopAppBar(
            AuthScreenSingletons.content,
            null,
            composableLambda(composer, -648240891, true, IconButtonContent(onBack, 9)),
            composableLambda(composer, -334934802, true, ScreenContentLambda(usernameState as MutableState<Any?>, viewModel, passwordState, confirmState, errorState, 1)),
            null,
            null, null,
            composer,
            3462,
            114
        )
    }
}
