/*
 * ActivityNamesContent composes the screen lambda inside a restart group and registers
 * ComposeActionLambda to replay it. The screen keeps the repository, the search query, the item
 * list and the item being renamed in remembered state. The filtered list is derived from the query
 * and the items through FilterLambda. The list's pick callback writes the chosen item into
 * renaming, which RenameDialog reads together with items and repository.
 */
package app.checks

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.capture.ActivityItem
import app.capture.ActivityRepository
import app.capture.PreferenceStore
import app.capture2.ComposeActionLambda
import app.capture2.FilterLambda
import app.capture2.RenameDialog
import app.navigation.compose.ComposableLambdaWrapper

/**
 * The activity names screen (lowered form: composer, $changed): the searchable list of the activities (the picked
 * sport of [store] highlighted); a pick opens its rename dialog; back or the top bar's arrow runs [onClose].
 * Its restart scope is ComposeActionLambda case 1.
 */
@Suppress("UNCHECKED_CAST")
fun ActivityNamesContent(store: PreferenceStore, onClose: () -> Any?, composer: Composer, changed: Int) {
    // The returned composable lambda is called with this group's composer and a changed mask of 0.
    val c = composer.startRestartGroup(-1529421262)
    (ActivityNamesScreen(store, onClose) as (Composer, Int) -> Unit)(c, 0)
    c.endRestartGroup()?.updateScope(ComposeActionLambda(store, onClose, changed, 1) as (Composer, Int) -> Unit)
}

/**
 * Each call returns a new lambda, but its remembered state lives in the group it composes into.
 * sport.value must be a String or the cast throws.
 */
private fun ActivityNamesScreen(store: PreferenceStore, onClose: () -> Any?): @Composable () -> Unit = {
    val context = LocalContext.current
    val repository = remember { ActivityRepository(context) }
    val query = remember { mutableStateOf<Any?>("") }
    val items = remember { mutableStateOf<Any?>(repository.buildActivityItems()) }
    val filtered = remember { derivedStateOf(FilterLambda(query, items, 0)) }
    val renaming = remember { mutableStateOf<ActivityItem?>(null) }
    val newName = remember { mutableStateOf("") }
    val sport = store.sportIdFlow.collectAsState()
    BackHandler { onClose() }
    ComposableLambdaWrapper(onClose, query, filtered, sport.value as String, { item: Any? -> renaming.value = item as ActivityItem }, 1)
        .invoke(currentComposer, 0)
    RenameDialog(renaming, newName, items, repository)
}
