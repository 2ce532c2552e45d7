/*
 * Draws a GoogleMap inside an AndroidView. The factory creates the MapView once and publishes the
 * ready map into MapState.map. The update block runs again on every recomposition and redraws the
 * overlays, the owned-territory pins, the tap listener and any pending camera fit. MapState is the
 * state they share: the factory writes map and update reads it, MapState.fit fills fitRequest and
 * update clears it, and cameraMoved goes to both the overlay updater and the fit runnable. A tap
 * is matched to a territory by even-odd ray casting on its rings.
 */
package map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.capture.MyLocation
import app.capture2.CameraFitRunnable
import app.capture2.HeadingMode
import app.capture2.MapMarkerStyle
import app.capture2.MapOverlayUpdater
import app.capture2.MapViewFactory
import app.map.CameraState
import app.map.MapViewModel
import app.map.TerritoryPolygon
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import state.MapState

/**
 * The territory map: [territories] drawn through MapOverlayUpdater (the one at [selectedIndex]
 * highlighted) around [myLocation], a pin on each of [ownedTerritories] when [markerStyle] asks for it,
 * and the camera fit [mapState] holds. In selection mode a tap hands [onTerritorySelected] the territory
 * under it, or null.
 */
@Composable
fun TerritoryMap(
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
    onTerritorySelected: (Any?) -> Unit,
) {
    val context = LocalContext.current
    // remember keeps these three states across recompositions. The factory, which AndroidView runs
    // only once, and every later update pass therefore hold the same objects.
    val permission = remember { mutableStateOf<Boolean?>(null) }
    val mapReady = remember { mutableStateOf(false) }
    val granted = remember { mutableStateOf(false) }
    // Entries that are not TerritoryPolygon are dropped, so selectedIndex counts positions in this
    // filtered list and not in territories. An index out of range gives null, and so an empty
    // selected id.
    val polygons = territories.filterIsInstance<TerritoryPolygon>()
    val selectedId = polygons.getOrNull(selectedIndex)?.territoryId ?: ""
    mapReady.value // recompose, and so redraw, once the map is there
    AndroidView(
        factory = MapViewFactory(zoom.toInt(), { mapState.map.value = it }, true, myLocation, emptyList(), CameraState(zoom = zoom), permission, mapReady),
        modifier = modifier,
        update = { view ->
            MapOverlayUpdater(
                mapState.map, true, context, bottomInset, emptyList(), myLocation, userBearing,
                if (isInCompassMode) HeadingMode.HEADING_UP else HeadingMode.NORTH_UP, if (isInCompassMode) COMPASS_TILT else 0f,
                isInCompassMode, polygons, false, emptyList(), granted, mapState.cameraMoved, selectedId,
            ).invoke(view)
            val map = mapState.map.value ?: return@AndroidView
            map.uiSettings.isZoomControlsEnabled = showControls
            if (markerStyle == MapMarkerStyle.PIN) {
                for (owned in ownedTerritories.filterIsInstance<TerritoryPolygon>()) {
                    // A null from boundsOf skips that territory. Otherwise the pin goes at the
                    // centre of its bounding box, which can lie outside a concave shape.
                    val bounds = MapViewModel.boundsOf(listOf(owned)) ?: continue
                    map.addMarker(MarkerOptions().position(bounds.center).title("Yours").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)))
                }
            }
            map.setOnMapClickListener(
                if (isSelectionMode) GoogleMap.OnMapClickListener { p -> onTerritorySelected(polygons.firstOrNull { contains(it, p) }) } else null,
            )
            val fit = mapState.fitRequest.value
            if (fit != null) {
                // Clearing the request before posting makes each fit run once: the next update
                // pass sees null and posts nothing, even if the runnable has not run yet.
                mapState.fitRequest.value = null
                // Posting queues the fit on the view's message queue, so it runs after this update
                // block returns.
                view.post(CameraFitRunnable(map, FIT_PADDING, fit, mapState.cameraMoved))
            }
        },
    )
}

/**
 * Camera tilt in degrees for compass mode; north-up mode passes 0 and keeps the map flat.
 */
private const val COMPASS_TILT = 45f
/**
 * Padding handed to CameraFitRunnable around the fitted bounds.
 */
private const val FIT_PADDING = 48

/** Whether [p] lies in [territory]: inside its outer ring and in none of its holes. */
private fun contains(territory: TerritoryPolygon, p: LatLng) = inside(territory.outerRing, p) && territory.holes.none { inside(it, p) }

/** Even-odd ray casting on a ring of points. */
private fun inside(ring: List<LatLng>, p: LatLng): Boolean {
    var inside = false
    // j trails i by one and starts at the last point. Every edge (ring[j], ring[i]) is therefore
    // tested once, including the closing edge from the last point to the first. An empty ring runs
    // no loop and gives false.
    var j = ring.size - 1
    for (i in ring.indices) {
        val a = ring[i]
        val b = ring[j]
        // An edge counts only if its two ends lie on opposite sides of p's latitude. This also
        // skips horizontal edges, so the division never has a zero denominator. The crossing
        // longitude is then compared with p, which casts the ray east. Example: the square
        // (0,0),(0,2),(2,2),(2,0) as (lat,lng) with p at (1,1). Only the edges at longitude 0 and
        // 2 straddle latitude 1, and only the crossing at 2 lies east of p. One toggle gives true.
        if ((a.latitude > p.latitude) != (b.latitude > p.latitude) &&
            p.longitude < (b.longitude - a.longitude) * (p.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude
        ) inside = !inside
        j = i
    }
    return inside
}
