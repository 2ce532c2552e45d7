package com.ramraid

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.home.HomeScreen

/** The app's start: a FragmentActivity (the sign-in code needs one) showing the app's NavHost. */
class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MaterialTheme { AppNavHost() } }
    }
}

@Composable
fun AppNavHost() {
    val navController = rememberNavController()
    NavHost(navController = navController, startDestination = "home") {
        composable("home") {
            HomeScreen.homeContent(
                darkTheme = isSystemInDarkTheme(),
                onOpenSettings = {},
                onStartCapture = {},
                onOpenCaptureHistory = {},
                onOpenTerritoryMap = {},
                // Leaderboards and RAID Portal have nothing behind them in the code.
                onOpenLeaderboards = {},
                onOpenRaidPortal = {}
            )
        }
    }
}
