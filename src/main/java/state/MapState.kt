/*
 * Holds three Compose states shared by TerritoryMap's factory and update blocks. fit only records
 * the bounds; the map applies them and clears the request on its next update pass.
 */
package state

import androidx.compose.runtime.mutableStateOf
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds

/** The territory map's view state: the GoogleMap once ready, whether the camera was placed, and a camera fit waiting to be applied. */
class MapState {
    val map = mutableStateOf<GoogleMap?>(null)
    val cameraMoved = mutableStateOf(false)
    val fitRequest = mutableStateOf<LatLngBounds?>(null)

    fun fit(bounds: LatLngBounds) {
        fitRequest.value = bounds
    }
}
