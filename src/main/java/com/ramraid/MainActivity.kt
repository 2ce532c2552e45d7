package com.ramraid

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.fragment.app.FragmentActivity
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.capture2.CaptureHistoryScreen
import app.capture2.CaptureScreen
import app.capture2.CaptureRoute
import app.home.HomeScreen
import app.login.LoginUtils
import app.map.TerritoryMapScreen

/** The app's start: a FragmentActivity (the sign-in code needs one) showing the app's NavHost. */
class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MaterialTheme { Surface { AppNavHost() } } }
    }
}

@Composable
fun AppNavHost() {
    val navController = rememberNavController()
    NavHost(navController = navController, startDestination = "login") {
        composable("login") {
            // LoginScreen is lowered code: it takes the composer, its $changed bits and the $default
            // mask (8: the view model comes from the ViewModelStoreOwner).
            LoginUtils.LoginScreen(
                { navController.navigate("signup") },
                { navController.navigate("forgot_password") },
                { navController.navigate("home") { popUpTo("login") { inclusive = true } } },
                null, currentComposer, 0, 8
            )
        }
        composable("home") {
            HomeScreen.homeContent(
                darkTheme = isSystemInDarkTheme(),
                onOpenSettings = {},
                onStartCapture = { navController.navigate("capture") },
                onOpenCaptureHistory = { navController.navigate("history") },
                onOpenTerritoryMap = { navController.navigate("map") },
                // Leaderboards and RAID Portal have nothing behind them in the code.
                onOpenLeaderboards = {},
                onOpenRaidPortal = {}
            )
        }
        composable("history") { CaptureHistoryScreen(onOpenCapture = { navController.navigate("capture/$it") }) }
        composable("capture/{captureId}") { CaptureScreen(it.arguments?.getString("captureId").orEmpty()) }
        composable("map") { TerritoryMapScreen(onBack = { navController.popBackStack() }) }
        composable("capture") {
            CaptureRoute(onBack = { navController.popBackStack() }, onMainMenu = { navController.popBackStack("home", false) })
        }
    }
}
