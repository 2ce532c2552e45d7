/*
 * Adds the settings screen's rows to a lazy list in a fixed order: account, keep-screen-on switch,
 * Activity Names card, one row per renamed activity, then Additional Settings. The state holders
 * come in star-projected and are cast back to their real types where they are read, so each must
 * hold the type its role in the KDoc implies. Sign-out runs in a coroutine scope remembered by the
 * account row.
 */
package app.capture2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth.AuthManager
import app.capture.ActivityItem
import app.capture.PreferenceStore
import app.navigation.compose.ListItemLambda
import kotlinx.coroutines.launch

/**
 * The settings list: the account ([firstText] e-mail, [secondText] detail, [seventhState] subscribed) with Sign Out
 * ([firstState] running, [thirdState] its error, [ninthState] set once signed out), the keep-screen-on switch
 * ([secondState], stored in [preferenceStore] under "keep_screen_on"), the Activity Names card ([fourthState] opens the
 * picker) over the renamed activities of [sixthState] (a click puts one in [fifthState], the rename dialog's), and the
 * Additional Settings card. [eighthState] is the rename dialog's text, kept by the screen.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun LazyListScope.settingsItems(
    firstText: String, secondText: String, firstState: MutableState<*>, secondState: State<*>,
    thirdState: MutableState<*>, fourthState: MutableState<*>, fifthState: MutableState<*>, sixthState: MutableState<*>,
    seventhState: State<*>, eighthState: MutableState<*>, ninthState: MutableState<*>, context: Context,
    preferenceStore: PreferenceStore,
) {
    item {
        // The scope belongs to the account row's composition; when the row leaves composition, a
        // sign-out still running is cancelled.
        val scope = rememberCoroutineScope()
        SettingsItemContent(
            firstState.value as Boolean, firstText, secondText, seventhState.value as Boolean,
            AccountState(thirdState.value as String?),
        ) {
            // Each tap launches its own sign-out; signOutCoroutine gets the running flag and error
            // state, and its last lambda marks the screen as signed out.
            scope.launch {
                signOutCoroutine(
                    firstState as MutableState<Boolean>, thirdState as MutableState<String?>, AuthManager.getInstance(context),
                ) { (ninthState as MutableState<Boolean>).value = true }
            }
        }.invoke()
    }
    item {
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Text("Keep screen on", style = MaterialTheme.typography.bodyLarge)
            Switch(secondState.value as Boolean, { on ->
                preferenceStore.preferences.edit().putBoolean("keep_screen_on", on).apply()
                // Also sets the in-memory flag at once, so readers of keepScreenOn don't wait for
                // the disk write.
                preferenceStore.keepScreenOn.value = on
            })
        }
    }
    item {
        Card(Modifier.fillMaxWidth()) {
            // The card's button only raises the picker flag; the screen opens the picker from it.
            Column(Modifier.padding(16.dp)) { SettingsSectionContent({ (fourthState as MutableState<Boolean>).value = true }, 0)(this) }
        }
    }
    // Only overridden activities get a row, and the list is filtered again each time the items are
    // built.
    val renamed = (sixthState.value as List<ActivityItem>).filter { it.isOverridden }
    // No keys and no content type are given, so rows are matched by index when the list changes.
    items(renamed.size, null, { null }, ListItemLambda(renamed, fifthState, 1) as @Composable LazyItemScope.(Int) -> Unit)
    item {
        // The portal's address is not in the code: the card only points there.
        Card(Modifier.fillMaxWidth()) { Column(Modifier.padding(16.dp)) { SettingsSectionContent({}, 1)(this) } }
    }
}
