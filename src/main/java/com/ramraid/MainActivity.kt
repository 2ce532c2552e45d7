/*
 * Starts the Compose UI and wires every screen into one navigation graph. AppNavHost builds a
 * single NavController, applies the keep-screen-on preference to the window, and maps each route
 * to its screen with lambdas that navigate between them. Login is the start, and home replaces
 * login on the stack; the sign-up, reset and settings flows lead back to login.
 */
package com.ramraid

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.fragment.app.FragmentActivity
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.capture2.CaptureHistoryScreen
import app.capture2.CaptureScreen
import app.capture2.CaptureRoute
import app.home.HomeScreen
import app.capture3.ResetFlowState
import app.auth.AuthManager
import app.login.PreferenceScreen
import app.ui.KeepScreenOnModifier
import app.login.LoginUtils
import app.navigation.compose.NavigationActionLambda
import app.session.LoginNotice
import kotlinx.coroutines.flow.getAndUpdate
import signup.SignUpFlowState
import app.navigation.compose.FadeInSpecLambda
import app.navigation.compose.FadeOutSpecLambda
import app.map.TerritoryMapScreen

/** The app's start: a FragmentActivity (the sign-in code needs one) showing the app's NavHost. */
class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme and Surface wrap the whole graph, so every destination gets the Material
        // colours and the surface background.
        setContent { MaterialTheme { Surface { AppNavHost() } } }
    }
}

@Composable
fun AppNavHost() {
    // rememberNavController keeps one controller across recompositions and saves its back stack
    // with the saved state, so the stack survives configuration changes.
    val navController = rememberNavController()
    val context = LocalContext.current
    val store = AuthManager.getInstance(context).preferenceStore
    // The window stays on while the "keep screen on" setting is.
    val keepScreenOn = store.keepScreenOnFlow.collectAsState().value as Boolean
    // Keyed on the setting, so each change disposes the previous effect, running its result's
    // dispose, before a new one starts with the new value.
    DisposableEffect(keepScreenOn) { KeepScreenOnModifier(context, keepScreenOn).invoke(this) as DisposableEffectResult }
    NavHost(
        navController = navController, startDestination = "login",
        // NavHost's default 700 ms fades, as the app's copies of them (pop transitions follow these).
        enterTransition = FadeInSpecLambda.INSTANCE, exitTransition = FadeOutSpecLambda.INSTANCE,
    ) {
        // getAndUpdate returns the pending notice and sets it to null in one atomic step, so only
        // the first login entry composed after returnToLogin gets it. rememberSaveable then keeps
        // the message across recompositions and configuration changes.
        composable("login") {
            // A finished sign-up or password reset comes back here with a notice, shown once.
            val notice = rememberSaveable { mutableStateOf(LoginNotice.pending.getAndUpdate { null }?.message) }.value
            // On success the app goes to home and pops login inclusive, so Back from home does not
            // show the form again.
            Column {
                if (notice != null) {
                    // Shown only when a message was taken, centred across the full width in the
                    // primary colour.
                    Text(notice, Modifier.fillMaxWidth().padding(16.dp), MaterialTheme.colorScheme.primary, textAlign = TextAlign.Center)
                }
                // LoginScreen is lowered code: it takes the composer, its $changed bits and the $default
                // mask (8: the view model comes from the ViewModelStoreOwner).
                LoginUtils.LoginScreen(
                    NavigationActionLambda(navController, 1),
                    NavigationActionLambda(navController, 2),
                    { navController.navigate("home") { popUpTo("login") { inclusive = true } } },
                    null, currentComposer, 0, 8
                )
            }
        }
        // The sign-up and forgot-password screens are lowered too ($default 4: their view model comes
        // from the entry); NavigationActionLambda kinds 3/4 and 5/6 go back, or to login with a notice.
        composable("signup") {
            SignUpFlowState.render(NavigationActionLambda(navController, 3), NavigationActionLambda(navController, 4), null, currentComposer, 0, 4)
        }
        composable("forgot_password") {
            ResetFlowState.launch(NavigationActionLambda(navController, 5), NavigationActionLambda(navController, 6), null, currentComposer, 0, 4)
        }
        composable("home") {
            // darkTheme is read from the system on each composition, so home follows a system
            // theme change.
            HomeScreen.homeContent(
                darkTheme = isSystemInDarkTheme(),
                onOpenSettings = { navController.navigate("settings") },
                onStartCapture = { navController.navigate("capture") },
                onOpenCaptureHistory = { navController.navigate("history") },
                onOpenTerritoryMap = { navController.navigate("map") },
                // Leaderboards and RAID Portal have nothing behind them in the code.
                onOpenLeaderboards = {},
                onOpenRaidPortal = {}
            )
        }
        // Settings (lowered: composer, $changed); once signed out, back to login with nothing behind it.
        composable("settings") {
            // Settings gets the same store whose keepScreenOnFlow the effect above collects.
            PreferenceScreen(store, { navController.navigate("login") { popUpTo(0) { inclusive = true } } }, currentComposer, 0)
        }
        // The id goes into the path as given and is read back as captureId by the next route.
        composable("history") { CaptureHistoryScreen(onOpenCapture = { navController.navigate("capture/$it") }) }
        // A missing argument becomes the empty string, so CaptureScreen never gets null.
        composable("capture/{captureId}") { CaptureScreen(it.arguments?.getString("captureId").orEmpty()) }
        // Only home navigates to map here, so popping returns to home.
        composable("map") { TerritoryMapScreen(onBack = { navController.popBackStack() }) }
        composable("capture") {
            // Popping to home with inclusive false keeps home and removes every entry above it.
            CaptureRoute(onBack = { navController.popBackStack() }, onMainMenu = { navController.popBackStack("home", false) })
        }
    }
}
