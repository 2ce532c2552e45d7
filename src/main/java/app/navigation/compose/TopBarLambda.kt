/*
 * Captures every argument of one NavHosts.navHost call and replays them when invoked with a
 * Composer; the stored values do not change after construction.
 */
package app.navigation.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.compose.runtime.updateChangedFlags
import app.navigation.host.NavHosts

class TopBarLambda : (Any, Int) -> Unit {
    /**
     * The NavHostController, passed first with route second.
     */
    @JvmField
    val backStackEntry: NavHostController
    @JvmField
    val route: String
    @JvmField
    val modifier: Modifier
    @JvmField
    val colors: Alignment
    /**
     * May be null and is passed on as is.
     */
    @JvmField
    val title: String?
    @JvmField
    val navIcon: (Any?) -> Any?
    @JvmField
    val action: (Any?) -> Any?
    @JvmField
    val action2: (Any?) -> Any?
    @JvmField
    val action3: (Any?) -> Any?
    @JvmField
    val action4: (Any?) -> Any?
    @JvmField
    val flags: Int
    /**
     * Forwarded unchanged, while flags is adjusted in invoke.
     */
    @JvmField
    val extraFlags: Int

    constructor(
        backStackEntry: NavHostController,
        route: String,
        modifier: Modifier,
        colors: Alignment,
        title: String?,
        navIcon: (Any?) -> Any?,
        action: (Any?) -> Any?,
        action2: (Any?) -> Any?,
        action3: (Any?) -> Any?,
        action4: (Any?) -> Any?,
        flags: Int,
        extraFlags: Int
    ) {
        this.backStackEntry = backStackEntry
        this.route = route
        this.modifier = modifier
        this.colors = colors
        this.title = title
        this.navIcon = navIcon
        this.action = action
        this.action2 = action2
        this.action3 = action3
        this.action4 = action4
        this.flags = flags
        this.extraFlags = extraFlags
    }

    /**
     * p2 is ignored; the stored flags get bit 0 set and pass through updateChangedFlags, so for
     * example 0 becomes 1. p1 must be a Composer or the cast throws.
     */
    override fun invoke(p1: Any, p2: Int) {
        NavHosts.navHost(
            this.backStackEntry,
            this.route,
            this.modifier,
            this.colors,
            this.title,
            this.navIcon,
            this.action,
            this.action2,
            this.action3,
            this.action4,
            p1 as Composer,
            updateChangedFlags(this.flags or 1),
            this.extraFlags
        )
    }
}
