package app.navigation.host

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import app.bridge.NavigationCalls

/** navigation-compose's NavHostKt.NavHost overloads (2.7 forms), called lowered by the NavHost restart lambdas. */
object NavHosts {
    /** NavHost(navController, startDestination, modifier, contentAlignment, route, 4 transitions, builder). */
    @JvmStatic
    fun navHost(
        navController: NavHostController, startDestination: String, modifier: Modifier, contentAlignment: Alignment,
        route: String?, enter: (Any?) -> Any?, exit: (Any?) -> Any?, popEnter: (Any?) -> Any?, popExit: (Any?) -> Any?,
        builder: (Any?) -> Any?, composer: Composer, changed: Int, default: Int,
    ) = NavigationCalls.NavHost(
        navController, startDestination, modifier, contentAlignment, route, enter, exit, popEnter, popExit, builder,
        composer, changed, default,
    )

    /** NavHost(navController, graph, modifier, contentAlignment, 4 transitions). */
    @JvmStatic
    fun navHostForGraph(
        navController: NavHostController, graph: NavGraph, modifier: Modifier, contentAlignment: Alignment,
        enter: (Any?) -> Any?, exit: (Any?) -> Any?, popEnter: (Any?) -> Any?, popExit: (Any?) -> Any?,
        composer: Composer, changed: Int, default: Int,
    ) = NavigationCalls.NavHost(
        navController, graph, modifier, contentAlignment, enter, exit, popEnter, popExit, composer, changed, default,
    )
}
