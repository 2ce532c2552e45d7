/*
 * Defers a single TerritoryMap call into a composable lambda that forwards all fourteen arguments
 * by position, in declaration order. The lambda keeps the values it was created with, so changed
 * location, bearing or zoom needs a new lambda. The Float pair userBearing and zoom would still
 * compile if swapped.
 */
package app.capture2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import map.TerritoryMap
import app.capture.MyLocation
import state.MapState

internal fun MapScreenContent(
    territories: List<*>,
    ownedTerritories: List<*>,
    myLocation: MyLocation,
    modifier: Modifier,
    mapState: MapState,
    isSelectionMode: Boolean,
    isInCompassMode: Boolean,
    selectedIndex: Int,
    markerStyle: MapMarkerStyle,
    userBearing: Float,
    bottomInset: Int,
    zoom: Float,
    showControls: Boolean,
    onTerritorySelected: (Any?) -> Unit
): @Composable () -> Unit = {
    TerritoryMap(
        territories,
        ownedTerritories,
        myLocation,
        modifier,
        mapState,
        isSelectionMode,
        isInCompassMode,
        selectedIndex,
        markerStyle,
        userBearing,
        bottomInset,
        zoom,
        showControls,
        onTerritorySelected
    )
}
