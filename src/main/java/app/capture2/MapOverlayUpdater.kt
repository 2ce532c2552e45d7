/*
 * Redraws every map overlay from a fixed snapshot of inputs each time it is invoked with the
 * MapView. Each pass clears the map, then applies the location permission, padding and camera, and
 * then adds territory polygons, path lines, path and trail polygons, the start marker and the
 * location circles. The caller shares state through locationGranted and cameraMoved; cameraMoved
 * makes the first camera placement happen once, and later passes only move the camera when
 * following. Nothing is drawn until cameraState holds a map.
 */
package app.capture2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.capture.MyLocation
import app.map.TerritoryPolygon
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions

/**
 * Holds the drawing inputs captured when it was built, so a new instance is needed to draw changed
 * data.
 */
internal class MapOverlayUpdater(
    private val cameraState: MutableState<GoogleMap?>,
    private val locationAllowed: Boolean,
    private val context: Context,
    private val zoom: Int,
    private val path: List<MyLocation>,
    private val location: MyLocation?,
    private val bearing: Float,
    private val headingMode: HeadingMode,
    private val tilt: Float,
    private val followLocation: Boolean,
    private val routes: List<TerritoryPolygon>,
    private val showTrail: Boolean,
    private val trail: List<MyLocation>,
    private val locationGranted: MutableState<Boolean>,
    private val cameraMoved: MutableState<Boolean>,
    private val highlightColorKey: String,
) : (MapView) -> Unit {

    override fun invoke(mapView: MapView) {
        // Returns before clearing, so any overlays already on the map stay until a map is
        // available.
        val googleMap = cameraState.value ?: return

        // Removes all previous overlays, so each pass draws the full set once; without this,
        // polygons and markers would pile up on every pass.
        googleMap.clear()

        // Permission check
        val allowed = locationAllowed && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // The flag is true only when the caller allows location and fine location permission is
        // currently granted.
        locationGranted.value = allowed
        if (locationAllowed && locationGranted.value) {
            // Enabling the location layer can throw SecurityException, so the shared flag is
            // turned back off in that case.
            try { googleMap.isMyLocationEnabled = true } catch (_: SecurityException) { locationGranted.value = false }
        } else {
            googleMap.isMyLocationEnabled = false
        }

        // Bottom padding
        googleMap.setPadding(0, 0, 0, zoom)

        // Follow camera
        val latestPoint: LatLng? = if (path.isNotEmpty()) {
            // The last path point wins over the live location, and with neither present the camera
            // is left alone.
            val last = path.last(); LatLng(last.latitude, last.longitude)
        } else if (location != null) {
            LatLng(location.latitude, location.longitude)
        } else null

        if (latestPoint != null) {
            // Tilt applies only in HEADING_UP mode; every other mode keeps the camera flat.
            val camTilt = if (headingMode == HeadingMode.HEADING_UP) tilt else 0f
            // Keeps the map's current zoom level, so only the target, tilt and bearing change.
            val target = CameraPosition(latestPoint, googleMap.cameraPosition.zoom, camTilt, bearing)
            // When following, the camera animates on every pass; otherwise it jumps only on the
            // first pass and is then left to the user.
            if (followLocation) { googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(target)); cameraMoved.value = true }
            else if (!cameraMoved.value) { googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(target)); cameraMoved.value = true }
        }

        // Territory polygons
        for (route in routes) {
            // A territory whose id equals highlightColorKey gets the alternate stroke and fill
            // colors; all others share the default pair.
            val isHighlighted = route.territoryId == highlightColorKey
            val strokeColor = Color.parseColor(if (isHighlighted) "#E69F00" else "#F0E442")
            val fillColor = if (route.territoryId == highlightColorKey) Color.argb(110, 230, 159, 0) else Color.argb(110, 240, 228, 66)
            googleMap.addPolygon(PolygonOptions().apply {
                this.strokeColor(strokeColor)
                strokeWidth(1f)
                this.fillColor(fillColor)
                zIndex(0f)
                // The outer ring is added first and each hole is cut out of it, so one polygon per
                // territory covers its area.
                for (p in route.outerRing) add(p)
                for (hole in route.holes) addHole(hole)
            })
        }

        // Route polyline
        if (path.size > 1) {
            // A line needs two points, so a single-point path draws no route.
            googleMap.addPolyline(PolylineOptions().apply {
                color(Color.BLUE); width(8f); zIndex(3f)
                for (p in path) add(LatLng(p.latitude, p.longitude))
            })
        }

        // Closing line (last to first)
        if (path.size > 1) {
            // Joins the last point back to the first as a dashed line, drawn below the route line
            // (z 2 under 3).
            googleMap.addPolyline(PolylineOptions().apply {
                add(LatLng(path.last().latitude, path.last().longitude))
                add(LatLng(path.first().latitude, path.first().longitude))
                color(Color.GRAY); width(4f)
                pattern(listOf<PatternItem>(Dash(20f), Gap(10f)))
                zIndex(2f)
            })
        }

        // Path polygon (>= 3 points)
        if (path.size >= 3) {
            // Needs three points to enclose an area, and sits above the trail polygon (z 5 over
            // 4).
            googleMap.addPolygon(PolygonOptions().apply {
                fillColor(Color.argb(76, 0, 150, 255))
                strokeColor(Color.BLUE); strokeWidth(2f); zIndex(5f)
                for (p in path) add(LatLng(p.latitude, p.longitude))
            })
        }

        // Trail polygon
        if (showTrail && trail.isNotEmpty() && trail.size >= 3) {
            // The size check alone already implies the trail is non-empty.
            googleMap.addPolygon(PolygonOptions().apply {
                fillColor(Color.argb(76, 0, 150, 255))
                strokeColor(Color.BLUE); strokeWidth(2f); zIndex(4f)
                for (p in trail) add(LatLng(p.latitude, p.longitude))
            })
        }

        // Fit the camera to the trail while it has not been moved yet
        if (!cameraMoved.value && trail.isNotEmpty()) {
            // This runs only when no point reached the camera code above, since that code sets
            // cameraMoved; in practice that means an empty path and a null location.
            try {
                val boundsBuilder = LatLngBounds.Builder()
                for (p in trail) boundsBuilder.include(LatLng(p.latitude, p.longitude))
                val bounds = boundsBuilder.build()
                // The fit is posted to the view's message queue, so it runs after this pass rather
                // than inside it.
                mapView.post(CameraFitRunnable(googleMap, zoom, bounds, cameraMoved))
            } catch (_: IllegalStateException) { }
        }

        // Start marker
        if (path.isNotEmpty()) {
            // The marker sits on the first path point, and 120 is the default marker's hue in
            // degrees.
            val start = path.first()
            googleMap.addMarker(MarkerOptions().apply {
                position(LatLng(start.latitude, start.longitude))
                title("Start")
                icon(BitmapDescriptorFactory.defaultMarker(120f))
            })
        }

        // GPS location dot + accuracy circle
        if (location != null) {
            val userLatLng = LatLng(location.latitude, location.longitude)
            var accuracy = location.accuracy
            // Falls back to a 15 m radius for a NaN or non-positive accuracy; for example, an
            // accuracy of 0 draws a 15 m circle.
            if (accuracy.isNaN() || accuracy <= 0) accuracy = 15f
            val circleBase = Color.parseColor("#1A73E8")
            // Alpha 56 of 255 keeps the accuracy area mostly see-through.
            val circleFill = ColorUtils.setAlphaComponent(circleBase, 56)
            // Outer accuracy circle
            googleMap.addCircle(CircleOptions().apply {
                // z 6 and z 7 put the location above every other overlay, which reach at most 5.
                center(userLatLng); radius(accuracy.toDouble())
                strokeWidth(0f); fillColor(circleFill); zIndex(6f)
            })
            // Inner dot
            googleMap.addCircle(CircleOptions().apply {
                // The dot's radius is a fixed 6 m on the ground, so its size on screen changes
                // with the zoom.
                center(userLatLng); radius(6.0)
                strokeColor(Color.WHITE); strokeWidth(6f)
                fillColor(circleBase); zIndex(7f)
            })
        }
    }
}
