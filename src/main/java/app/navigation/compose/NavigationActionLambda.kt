/*
 * Runs one of several navigation steps on the stored controller, chosen by kind.
 */
package app.navigation.compose

import androidx.navigation.NavHostController
import app.session.LoginNotice
import app.session.returnToLogin

class NavigationActionLambda : () -> Unit {
    @JvmField
    val kind: Int
    @JvmField
    val destination: NavHostController

    constructor(
        destination: NavHostController,
        kind: Int
    ) {
        this.kind = kind
        this.destination = destination
    }

    override fun invoke() {
        // Kinds 0, 3 and 5 all pop the back stack, and 1 and 2 open signup and forgot_password.
        // Kind 4 returns to login with SIGNUP_COMPLETE, and every other kind returns to login with
        // PASSWORD_RESET, so an unexpected kind lands there.
        when (kind) {
            0 -> destination.popBackStack()
            1 -> destination.navigate("signup")
            2 -> destination.navigate("forgot_password")
            3 -> destination.popBackStack()
            4 -> {
                val to = LoginNotice.SIGNUP_COMPLETE
                destination.navigate(
                    "login",
                    returnToLogin(to)
                )
            }
            5 -> destination.popBackStack()
            else -> {
                val to = LoginNotice.PASSWORD_RESET
                destination.navigate(
                    "login",
                    returnToLogin(to)
                )
            }
        }
    }
}
