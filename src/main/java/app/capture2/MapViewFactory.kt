package app.capture2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.capture.MyLocation
import app.map.CameraState
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView

/**
 * Factory that creates a MapView, runs it through onCreate and onStart,
 * and requests the map asynchronously with a [MapReadyCallback].
 */
internal class MapViewFactory(
    private val zoom: Int,
    private val onMapReady: (GoogleMap) -> Unit,
    private val locationEnabled: Boolean,
    private val location: MyLocation?,
    private val markers: List<MyLocation>,
    private val cameraState: CameraState,
    private val permissionState: MutableState<Boolean?>,
    private val mapReadyState: MutableState<Boolean>,
) : (Context) -> MapView {

    /**
     * Each call builds a fresh view that has already passed onCreate and onStart, so its owner
     * must forward the remaining lifecycle calls.
     */
    override fun invoke(context: Context): MapView {
        val view = MapView(context)

        // A null bundle restores no saved map state, so every new view starts with a fresh camera.
        view.onCreate(null)
        view.onStart()

        // Request the map asynchronously; must be called on the main thread.
        val mapCallback = MapReadyCallback(
            zoom = zoom,
            onMapReady = onMapReady,
            context = context,
            locationEnabled = locationEnabled,
            location = location,
            markers = markers,
            cameraState = cameraState,
            permissionState = permissionState,
            mapReadyState = mapReadyState,
        )

        // The callback runs after this view has been returned, and the map cannot be used until it
        // does.
        view.getMapAsync(mapCallback)

        return view
    }
}
