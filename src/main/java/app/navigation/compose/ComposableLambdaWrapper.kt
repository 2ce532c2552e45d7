/*
 * Bundles three composable bodies behind one (Composer, Int) callable, with kind choosing which
 * one runs and the five untyped slots cast to whatever that body needs. Kind 0 registers
 * EntryDisposeEffect for a dialog back-stack entry and then provides the entry's owners around
 * EntryContent. Kind 1 builds a Material3 Scaffold whose second argument is TopBarContent and
 * whose body is ScreenContentLambda. Any other kind draws a TextButton that runs SubmitClick. The
 * casts happen at render time, so a wrong type for a kind fails with ClassCastException only when
 * that body first composes.
 */
package app.navigation.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import app.actions.SubmitClick
import app.capture2.ScreenContentLambda
import app.capture2.SharedContent
import app.capture2.TopBarContent
import app.content.EntryContent
import app.effects.EntryDisposeEffect
import app.capture.ActivityItem
import app.capture.ActivityRepository
import app.login.LoginUtils
import app.bridge.Material3Calls
import androidx.compose.runtime.internal.composableLambda
import app.bridge.NavigationCalls

class ComposableLambdaWrapper : (Any, Int) -> Unit {
    /**
     * Picks the body: 0, 1, or any other value for the TextButton.
     */
    @JvmField
    val kind: Int
    /**
     * A NavBackStackEntry for kind 0, a zero-argument function shared by the top bar and the body
     * for kind 1, and otherwise a Pair handed to SubmitClick.
     */
    @JvmField
    val first: Any
    @JvmField
    val second: Any
    @JvmField
    val third: Any
    @JvmField
    val fourth: Any
    @JvmField
    val fifth: Any

    constructor(
        first: Any,
        second: Any,
        third: Any,
        fourth: Any,
        fifth: Any,
        kind: Int
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Every branch casts p1 to Composer and forwards p2 unchanged; renderContent switches on kind
     * again to choose the body.
     */
    override fun invoke(p1: Any, p2: Int) {
        when (kind) {
            0 -> renderContent(
                p1 as Composer,
                p2
            )
            1 -> renderContent(
                p1 as Composer,
                p2
            )
            else -> renderContent(
                p1 as Composer,
                p2
            )
        }
    }

    fun renderContent(scope: Composer, index: Int) {
        when (kind) {
            0 -> {
                // Skip when nothing changed and recomposition may be skipped.
                if ((index and 11) == 2 && scope.skipping) {
                    scope.skipToGroupEnd()
                    return
                }
                val backStackEntry = this.first as NavBackStackEntry
                val stateHolder = this.third as SnapshotStateList<NavBackStackEntry>
                val nav = this.fourth as DialogNavigator

                // The dispose effect is registered under backStackEntry as key before the content
                // is provided, and it receives the entry list, the entry and the navigator.
                LoginUtils.disposableEffectForKey(
                    backStackEntry,
                    EntryDisposeEffect(
                        stateHolder,
                        backStackEntry,
                        nav,
                        17
                    ),
                    scope
                )
                val navigationResult = this.second as SaveableStateHolder
                val ambientVimHandler = this.fifth as DialogNavigator.Destination
                // Provides the entry and the SaveableStateHolder from second around a
                // composableLambda that renders the destination from fifth through EntryContent.
                NavigationCalls.LocalOwnersProvider(
                    backStackEntry,
                    navigationResult,
                    composableLambda(
                        scope,
                        -497631156,
                        true,
                        EntryContent(
                            ambientVimHandler,
                            11,
                            backStackEntry
                        )
                    ),
                    scope,
                    456
                )
            }
            1 -> {
                // This is the same skip test as kind 0. With p2 = 2 the masked value is 2 and the
                // body is skipped if the composer allows it, while p2 = 3 masks to 3 and always
                // runs.
                if ((index and 11) == 2 && scope.skipping) {
                    scope.skipToGroupEnd()
                    return
                }
                val snackbarState = this.first as () -> Any?
                val content = composableLambda(
                    scope,
                    1185281604,
                    true,
                    TopBarContent(
                        snackbarState,
                        1
                    )
                )
                // The last four slots of kind 1 go only into ScreenContentLambda, together with
                // snackbarState.
                val topBar = this.second as MutableState<Any?>
                val snackbarHost = this.third as State<*>
                val validate = this.fourth as String
                val onSignOut = this.fifth as (Any?) -> Any?

                Material3Calls.Scaffold(
                    null,
                    content,
                    null,
                    null,
                    null,
                    0,
                    0L,
                    0L,
                    null,
                    composableLambda(
                        scope,
                        1155134223,
                        true,
                        ScreenContentLambda(
                            topBar,
                            snackbarHost,
                            validate,
                            onSignOut,
                            snackbarState,
                            0
                        )
                    ),
                    scope,
                    805306416,
                    509
                )
            }
            else -> {
                if ((index and 11) == 2 && scope.skipping) {
                    scope.skipToGroupEnd()
                    return
                }
                val content = this.first as Pair<*, *>
                val ambientVimHandler = this.second as ActivityRepository
                val ambientTextStyle = this.third as ActivityItem
                val snackbarState = this.fourth as () -> Any?
                val signedOutMessage = this.fifth as MutableState<*>
                // Built anew on each run of this body, capturing all five slots.
                val onSignOut = SubmitClick(
                    content,
                    ambientVimHandler,
                    ambientTextStyle,
                    snackbarState,
                    signedOutMessage
                )
                // The button is enabled only when signedOutMessage holds a non-blank String. "" or
                // "  " disable it, and a non-String value throws on the cast.
                Material3Calls.TextButton(
                    onSignOut,
                    null,
                    !(signedOutMessage.value as String).isBlank(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    SharedContent.buttonLabel,
                    scope,
                    805306368,
                    506
                )
            }
        }
    }
}
