package app.map

import com.google.android.gms.maps.model.LatLng

/** A map's kept camera (target and zoom); null parts leave the map's own choice. */
class CameraState(var target: LatLng? = null, var zoom: Float? = null)
