/*
 * PreferenceScreen composes the settings lambda inside a restart group and registers
 * ComposeActionLambda to replay it. While namesOpen is true, the activity names screen replaces
 * the whole settings Scaffold, and its close callback sets namesOpen back to false. The repository
 * is keyed on namesOpen and the item list on the repository, so each open or close builds a fresh
 * repository and item list. The settings list, the rename dialog and the sign-out effect share the
 * remembered states. Once signedOut turns true, a LaunchedEffect keyed on Unit calls onSignedOut
 * once for as long as it stays true.
 */
package app.login

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.auth.AuthManager
import app.capture.ActivityItem
import app.capture.ActivityRepository
import app.capture.PreferenceStore
import app.capture2.ComposeActionLambda
import app.capture2.RenameDialog
import app.capture2.SettingsListContent
import app.checks.ActivityNamesContent

/**
 * The settings screen over [store] (lowered form: composer, $changed); [onSignedOut] runs once Sign Out is done.
 * Its restart scope is ComposeActionLambda case 0.
 */
@Suppress("UNCHECKED_CAST")
fun PreferenceScreen(store: PreferenceStore, onSignedOut: () -> Any?, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(-1148036472)
    (SettingsScreen(store, onSignedOut) as (Composer, Int) -> Unit)(c, 0)
    // A null scope means there is nothing to replay; otherwise case 0 recomposes with the same
    // store, callback and mask.
    c.endRestartGroup()?.updateScope(ComposeActionLambda(store, onSignedOut, changed, 0) as (Composer, Int) -> Unit)
}

@OptIn(ExperimentalMaterial3Api::class)
private fun SettingsScreen(store: PreferenceStore, onSignedOut: () -> Any?): @Composable () -> Unit = {
    val context = LocalContext.current
    val auth = remember { AuthManager.getInstance(context) }
    val namesOpen = remember { mutableStateOf(false) }
    // A fresh repository each time the picker closes: it reads the renames made there.
    val repository = remember(namesOpen.value) { ActivityRepository(context) }
    val items = remember(repository) { mutableStateOf(repository.buildActivityItems()) }
    val renaming = remember { mutableStateOf<ActivityItem?>(null) }
    val newName = remember { mutableStateOf("") }
    val signingOut = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val signedOut = remember { mutableStateOf(false) }
    val keepScreenOn = store.keepScreenOnFlow.collectAsState()
    val subscribed = auth.subscribed.collectAsState()
    val user = auth.currentUser.collectAsState()
    if (signedOut.value) LaunchedEffect(Unit) { onSignedOut() }
    if (namesOpen.value) {
        // Called directly with the ambient composer and a changed mask of 0. Closing it flips
        // namesOpen, which re-keys the repository.
        ActivityNamesContent(store, { namesOpen.value = false }, androidx.compose.runtime.currentComposer, 0)
    } else {
        // The back arrow goes through the activity's back dispatcher; with no owner, the tap does
        // nothing.
        val back = LocalOnBackPressedDispatcherOwner.current
        Scaffold(topBar = {
            TopAppBar(
                title = { Text("Settings") },
                navigationIcon = {
                    IconButton({ back?.onBackPressedDispatcher?.onBackPressed() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
                },
            )
        }) { padding ->
            SettingsListContent(
                padding, user.value?.username.orEmpty(), "App version " + store.appVersion, signingOut, keepScreenOn, error,
                namesOpen, renaming, items, subscribed, newName, signedOut, context, store,
            )
        }
        // Drawn after the Scaffold, so the dialog shares this branch's renaming and items; the
        // names screen shows its own dialog.
        RenameDialog(renaming, newName, items, repository)
    }
}
