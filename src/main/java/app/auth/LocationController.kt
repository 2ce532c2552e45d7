package app.auth

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import androidx.core.content.ContextCompat
import fused.LocationClientWrapper
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.cancellation.CancellationException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.tasks.await

/**
 * LocationController - Handles getting the user's current location
 * 
 * Fetches the device location through the fused location client
 * of Google Play Services.
 */
class LocationController(private val context: Context) {

    init {
        // Touch the location API holder so its static setup runs before the client is created
        LocationServices.API
    }
    
    /**
     * Declared after the init block, so the API holder is touched before this client is built;
     * moving it above init would reverse that order.
     */
    private val locationClient = LocationClientWrapper(context)
    
    /**
     * Configure location request settings
     * High accuracy for best results
     */
    private val locationRequest: LocationRequest = LocationRequest.Builder(100, 1000L)
        .apply {
            setMinUpdateDistanceMeters(10f)  // Only update if moved 10+ meters
            setMaxUpdateDelayMillis(5000L)    // Get update within 5 seconds
        }
        .build()
    
    /**
     * Check if location permissions are granted
     */
    fun hasLocationPermission(): Boolean {
        val fineLocation = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        
        val coarseLocation = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        
        // Either permission is enough, so with only coarse access granted the returned fix may be
        // approximate.
        return fineLocation || coarseLocation
    }
    
    /**
     * Get current location - tries last known location first for speed,
     * then requests fresh location if needed
     * 
     * @return Location object or null if permission denied or location unavailable
     */
    @SuppressLint("MissingPermission")
    suspend fun getCurrentLocation(): Location? {
        // The lint warning is suppressed on this method, so this check is what keeps the client
        // calls below from running without a location permission.
        if (!hasLocationPermission()) {
            println("LocationController: No location permission granted")
            return null
        }
        
        return try {
            println("LocationController: Requesting current location...")
            
            // Try to get last known location first (instant)
            val lastLocation = locationClient.getLastLocation()
            // Suspends until the task completes; a null result means no cached fix exists, not a
            // failure.
            val cachedLocation = lastLocation.await()
            
            if (cachedLocation != null) {
                println("LocationController: Got last known location: lat=${cachedLocation.latitude}, lon=${cachedLocation.longitude}")
                cachedLocation
            } else {
                // No cached location, request fresh location
                println("LocationController: No last known location, requesting fresh location...")
                
                // Suspends until the first update arrives or the coroutine is cancelled; no
                // timeout is applied here.
                suspendCancellableCoroutine<Location?> { continuation ->
                    val locationCallback = object : LocationCallback() {
                        override fun onLocationResult(locationResult: LocationResult) {
                            // The first result ends the wait, so the updates stop here.
                            locationClient.removeLocationUpdates(this)
                            val location = locationResult.getLastLocation()
                            if (location != null) {
                                println("LocationController: Got fresh location: lat=${location.latitude}, lon=${location.longitude}")
                                continuation.resume(location)
                            } else {
                                println("LocationController: Location result null")
                                // A result without a location ends the wait with null instead of
                                // waiting for a later update.
                                continuation.resume(null)
                            }
                        }
                    }
                    
                    // A cancelled wait removes the updates too.
                    continuation.invokeOnCancellation {
                        locationClient.removeLocationUpdates(locationCallback)
                    }
                    
                    // Callbacks are delivered on the main looper, so onLocationResult runs on the
                    // main thread.
                    locationClient.requestLocationUpdates(
                        locationRequest,
                        locationCallback,
                        Looper.getMainLooper()
                    )
                }
            }
            
        } catch (e: Exception) {
            // A cancellation reaches the caller; any other exception, such as a failed task, is
            // turned into a null result.
            if (e is CancellationException) throw e
            println("LocationController: Exception getting current location: ${e.message}")
            e.printStackTrace()
            null
        }
    }
}
