/*
 * Serves two composable call shapes, chosen by kind. Kind 0 renders a navigation entry's content:
 * it finds the entry in a back-stack list read from state and wraps EntryContent in
 * LocalOwnersProvider. Other kinds draw one row of a lazy list of ActivityItem, with the row's
 * click handler remembered. items holds a SaveableStateHolder or a List, and state holds an entry
 * list or a MutableState, so the values passed must match kind.
 */
package app.navigation.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import app.auth.ItemClickAction
import app.content.EntryContent
import app.capture.ActivityItem
import app.util.ActivityListRows
import androidx.compose.runtime.internal.composableLambda
import app.bridge.NavigationCalls

class ListItemLambda : (Any, Any, Any, Any) -> Unit {
    @JvmField
    val kind: Int
    @JvmField
    val items: Any?
    @JvmField
    val state: State<*>

    constructor(
        content: Any?,
        state: State<*>,
        kind: Int
    ) {
        this.kind = kind
        this.state = state
        this.items = content
    }

    /**
     * p2 and p4 arrive boxed and are read through Number.toInt.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any, p4: Any) {
        when (kind) {
            0 -> invokeContent(
                p1 as AnimatedContentScope,
                p2 as NavBackStackEntry,
                p3 as Composer,
                (p4 as Number).toInt()
            )
            else -> invokeListItem(
                p1 as LazyItemScope,
                (p2 as Number).toInt(),
                p3 as Composer,
                (p4 as Number).toInt()
            )
        }
    }

    private fun invokeContent(
        s0: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        scope: Composer,
        index: Int
    ) {
        val currentRoute = this.state.value as List<NavBackStackEntry>
        // Latest visible entry matching the target one
        val active = currentRoute.lastOrNull { backStackEntry == it }
        // If the entry is not in the list, nothing is drawn.
        if (active != null) {
            val userManagementContent = this.items as SaveableStateHolder
            NavigationCalls.LocalOwnersProvider(
                active,
                userManagementContent,
                composableLambda(
                    scope,
                    -1425390790,
                    true,
                    EntryContent(active, 12, s0)
                ),
                scope,
                456
            )
        }
    }

    private fun invokeListItem(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        var a = p4
        val it = p1
        val idx = p2
        val scope = p3

        // Fills the changed bits the caller left unset. With p4 = 128 and neither argument
        // changed, a becomes 128 or 2 or 16 = 146, which stays 146 when masked with 731, so the
        // row is skipped if the composer allows it. With p4 = 0, a becomes 18 and the row always
        // runs.
        if ((a and 14) == 0) {
            a = a or (if (scope.changed(it)) 4 else 2)
        }
        if ((a and 112) == 0) {
            a = a or (if (scope.changed(idx)) 32 else 16)
        }
        if ((a and 731) == 146 && scope.skipping) {
            scope.skipToGroupEnd()
            return
        }

        // An idx outside the list throws, and an element that is not an ActivityItem fails the
        // cast.
        val item = (this.items as List<*>)[idx]
        val backStackEntry = item as ActivityItem
        scope.startReplaceableGroup(-2102920752)

        val onSignOut = this.state as MutableState<*>
        // The Boolean or does not short-circuit, so changed is called for both inputs and each is
        // recorded even when the first already differs.
        val flag = scope.changed(onSignOut) or scope.changed(backStackEntry)
        // Reuse the remembered click handler unless its inputs changed
        var currentVimHandler = scope.rememberedValue()
        if (flag || currentVimHandler === Composer.Empty) {
            currentVimHandler = ItemClickAction(
                backStackEntry,
                6,
                onSignOut
            )
            scope.updateRememberedValue(currentVimHandler)
        }

        val ambientVimHandler = (currentVimHandler as () -> Unit)
        scope.endReplaceableGroup()
        ActivityListRows.itemRow(
            backStackEntry,
            ambientVimHandler,
            scope,
            (a and 14) shr 3 and 14
        )
    }
}
