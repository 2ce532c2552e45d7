package app.capture2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.capture.PreferenceStore

/**
 * The settings list: the signed-in account ([firstText] e-mail, [secondText] name) and the
 * keep-screen-on switch ([secondState], stored in [preferenceStore] under "keep_screen_on").
 * The other states belong to the parts of the settings screen that open from its cards.
 */
@Suppress("UNUSED_PARAMETER")
internal fun LazyListScope.settingsItems(
    firstText: String, secondText: String, firstState: MutableState<*>, secondState: State<*>,
    thirdState: MutableState<*>, fourthState: MutableState<*>, fifthState: MutableState<*>, sixthState: MutableState<*>,
    seventhState: State<*>, eighthState: MutableState<*>, ninthState: MutableState<*>, context: Context,
    preferenceStore: PreferenceStore,
) {
    item {
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp)) {
                Text("Account", style = MaterialTheme.typography.titleMedium)
                Text(firstText, style = MaterialTheme.typography.bodyMedium)
                if (secondText.isNotBlank()) Text(secondText, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
    item {
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Text("Keep screen on", style = MaterialTheme.typography.bodyLarge)
            Switch(secondState.value as Boolean, { on ->
                preferenceStore.preferences.edit().putBoolean("keep_screen_on", on).apply()
                @Suppress("UNCHECKED_CAST")
                (preferenceStore.keepScreenOn as kotlinx.coroutines.flow.MutableStateFlow<Boolean>).value = on
            })
        }
    }
}
