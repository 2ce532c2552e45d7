/*
 * Shows the territory map once a single location reading arrives. A LaunchedEffect keyed on the
 * view model asks LocationController for the current location and stores it as MyLocation. It then
 * asks the view model to open the territories around that point for the stored sport. The
 * territories, the selected id and the current user are collected as state. Until a location
 * exists, a status line replaces the map.
 */
package app.map

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.auth.AuthManager
import app.auth.LocationController
import app.capture.MyLocation
import app.capture.PreferenceStore
import app.capture2.MapMarkerStyle
import app.capture2.MapScreenContent
import com.google.android.gms.maps.model.LatLng

/** Route "map": the territories around where the user stands, of the user's sport; a tap selects one. */
@Composable
fun TerritoryMapScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // viewModel() returns the instance owned by the nearest ViewModelStoreOwner, so it survives
    // recomposition.
    val vm: MapViewModel = viewModel()
    val location = remember { mutableStateOf<MyLocation?>(null) }
    val located = remember { mutableStateOf(false) }
    LaunchedEffect(vm) {
        val fix = LocationController(context).getCurrentLocation()
        if (fix != null) {
            location.value = MyLocation(fix.latitude, fix.longitude, fix.accuracy, fix.time, fix.bearing)
            // Territories are opened only when a location was read. A fresh PreferenceStore
            // supplies the sport, whose value must be a String or the cast throws.
            vm.open(LatLng(fix.latitude, fix.longitude), PreferenceStore(context).sportId.value as String)
        }
        // Set even when no location came back, so the message switches from searching to
        // unavailable.
        located.value = true
    }
    val territories by vm.territories.collectAsState()
    val selectedId by vm.markerSelection.selectedId.collectAsState()
    val me by AuthManager.getInstance(context).currentUser.collectAsState()
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onBack) { Text("Back") }
            Text("Territory Map", style = MaterialTheme.typography.titleLarge)
        }
        val here = location.value
        if (here == null) {
            Text(if (located.value) "Location unavailable: allow location access to see the territories around you" else "Finding your location…", Modifier.padding(16.dp))
        } else {
            // indexOfFirst gives -1 when nothing is selected or the selected territory is not in
            // the list. A tap's value is cast to TerritoryPolygon? and passed to vm.select.
            MapScreenContent(
                territories, territories.filter { it.userId == me?.userId }, here, Modifier.fillMaxSize(), vm.mapState, true, false,
                territories.indexOfFirst { it.territoryId == selectedId }, MapMarkerStyle.PIN, here.bearing, 0, MAP_ZOOM, false,
                { vm.select(it as TerritoryPolygon?) },
            )()
        }
    }
}

private const val MAP_ZOOM = 12f
