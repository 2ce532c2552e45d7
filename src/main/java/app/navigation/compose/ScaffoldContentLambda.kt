/*
 * Holds every argument for one NavHosts.navHostForGraph call and replays them when invoked as a
 * (Composer, Int) composable.
 */
package app.navigation.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.compose.runtime.updateChangedFlags
import app.navigation.host.NavHosts

class ScaffoldContentLambda : (Any, Int) -> Unit {
    @JvmField
    val kind: Int
    /**
     * The NavHostController, passed first; stateHolder carries the NavGraph passed second.
     */
    @JvmField
    val backStackEntry: NavHostController
    @JvmField
    val stateHolder: NavGraph
    @JvmField
    val modifier: Modifier
    @JvmField
    val colors: Alignment
    /**
     * The four function slots are forwarded in this order and are not called here.
     */
    @JvmField
    val windowInsets: (Any?) -> Any?
    @JvmField
    val topBar: (Any?) -> Any?
    @JvmField
    val bottomBar: (Any?) -> Any?
    @JvmField
    val fab: (Any?) -> Any?
    @JvmField
    val flags: Int
    /**
     * Passed through untouched, unlike flags.
     */
    @JvmField
    val extraFlags: Int

    constructor(
        backStackEntry: NavHostController,
        stateHolder: NavGraph,
        modifier: Modifier,
        colors: Alignment,
        windowInsets: (Any?) -> Any?,
        topBar: (Any?) -> Any?,
        bottomBar: (Any?) -> Any?,
        fab: (Any?) -> Any?,
        flags: Int,
        extraFlags: Int,
        kind: Int
    ) {
        this.kind = kind
        this.backStackEntry = backStackEntry
        this.stateHolder = stateHolder
        this.modifier = modifier
        this.colors = colors
        this.windowInsets = windowInsets
        this.topBar = topBar
        this.bottomBar = bottomBar
        this.fab = fab
        this.flags = flags
        this.extraFlags = extraFlags
    }

    /**
     * p1 must be a Composer or the cast throws.
     */
    override fun invoke(p1: Any, p2: Int) {
        render(p1 as Composer, p2)
    }

    /**
     * The changed argument is ignored; the stored flags with bit 0 set go through
     * updateChangedFlags instead, so for example 4 becomes 5 before that call.
     */
    fun render(composer: Composer, changed: Int) {
        NavHosts.navHostForGraph(
            this.backStackEntry,
            this.stateHolder,
            this.modifier,
            this.colors,
            this.windowInsets,
            this.topBar,
            this.bottomBar,
            this.fab,
            composer,
            updateChangedFlags(this.flags or 1),
            this.extraFlags
        )
    }
}
