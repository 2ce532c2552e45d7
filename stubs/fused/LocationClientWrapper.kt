// Stands in for Play services' fused location provider (FusedLocationProviderClient, which
// LocationServices.getFusedLocationProviderClient hands out), missing here: the same calls, answered
// from Android's own LocationManager (GPS, then network, then passive provider). Under Robolectric a
// run sets the position with ShadowLocationManager (setLastKnownLocation / simulateLocation).
package fused

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

@SuppressLint("MissingPermission")
class LocationClientWrapper(context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)
    private val listeners = HashMap<LocationCallback, LocationListener>()

    /** The newest last-known fix of the device's providers, or null when none has one. */
    fun getLastLocation(): Task<Location?> =
        Tasks.forResult(providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time })

    /** Updates from the GPS provider at the request's interval and minimum distance, delivered on [looper]. */
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void?> {
        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
        listeners[callback] = listener
        // Only the GPS provider is used and the request's priority is ignored, unlike the fused
        // provider, which chooses its sources by priority.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.intervalMillis, request.minUpdateDistanceMeters, listener, looper)
        // The returned task is already complete, while the fused provider's task may complete
        // later.
        return Tasks.forResult(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> {
        listeners.remove(callback)?.let { manager.removeUpdates(it) }
        return Tasks.forResult(null)
    }
}
