/*
 * Runs the capture screen inside MainActivity under Robolectric on a 360×640 dp screen, with the
 * platform's LocationManager shadowed so each test chooses whether permission is granted and which
 * fixes arrive. Tests sign in, open the screen, then step simulated time with idle, which advances
 * the main looper and then waits for Compose. The GoogleMap is reached by searching the view tree
 * for its MapView and idling until getMapAsync delivers it. Camera position, the stored upload
 * timestamp and on-screen texts are then checked.
 */
package com.ramraid

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.capture.PreferenceStore
import com.google.android.gms.maps.GoogleMap
import com.ramraid.TestUsers.signInHome
import com.ramraid.TestUsers.waitForText
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLocationManager

/** The capture screen from MainActivity: live location on the map, claiming the homeland, no permission, navigation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class CaptureScreenTest {
    /**
     * Composition effects run on Dispatchers.Main, which under Robolectric is the main looper, so
     * the looper idling in idle also drives them.
     */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>(effectContext = Dispatchers.Main)

    companion object {
        /** Grants location access and turns on the GPS provider of the platform's LocationManager. */
        fun allowLocation(): ShadowLocationManager {
            // Location needs both the fine-location permission and the provider switched on;
            // standAt builds on this, and tests that want no cached fix call it directly.
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            manager.setLocationEnabled(true)
            manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            return manager
        }

        /** Grants location access and puts the device at (lat, lon) in the platform's LocationManager. */
        fun standAt(lat: Double, lon: Double) = allowLocation().simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // The fix carries the current wall-clock time and a 12 m accuracy.
            latitude = lat; longitude = lon; accuracy = 12f; time = System.currentTimeMillis()
        })
    }

    private fun openCapture() {
        rule.signInHome("cap@example.com")
        rule.onNodeWithText("Capture Territory").performClick()
        rule.waitForText("Claim where I stand")
    }

    private fun idle(seconds: Long) {
        // Runs every main-looper task due within the given span of simulated time, so delayed UI
        // steps fire without real waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        rule.waitForIdle()
    }

    private fun map(): GoogleMap {
        var found: GoogleMap? = null
        // single() fails the test unless exactly one MapView is on screen.
        val view = mapViews(rule.activity.window.decorView).single()
        view.getMapAsync { found = it }
        // The map callback is posted, so found stays null until the looper advances; the !! turns
        // a callback that never ran into a failure.
        idle(1)
        return found!!
    }

    /**
     * Depth-first walk of the view hierarchy; views that are neither a MapView nor a ViewGroup add
     * nothing.
     */
    private fun mapViews(v: android.view.View): List<com.google.android.gms.maps.MapView> =
        if (v is com.google.android.gms.maps.MapView) listOf(v)
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { mapViews(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun mapCentresOnLocationAndClaimStoresHomeland() {
        standAt(52.5200, 13.4050)
        openCapture()
        idle(1)
        val googleMap = map()
        // The camera starts at latitude 0.0. Each poll advances a second of looper time until the
        // map has moved to the fix, giving up after 5 s of polling.
        rule.waitUntil(5_000) { idle(1); googleMap.cameraPosition.target.latitude != 0.0 }
        val camera = googleMap.cameraPosition
        assertEquals(52.52, camera.target.latitude, 1e-6)
        assertEquals(13.405, camera.target.longitude, 1e-6)
        assertEquals(16f, camera.zoom)

        // After the claim the screen goes through timed states: Updating… with the Homeland
        // claimed message and a stored upload timestamp, then Territory captured two seconds on,
        // then Your homeland with the claim button a second later.
        rule.onNodeWithText("Claim where I stand as my homeland").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Updating…").assertExists()
        rule.waitForText("Homeland claimed")
        assertNotNull(PreferenceStore(RuntimeEnvironment.getApplication()).locationUploadTimestamp.value)
        rule.onNodeWithText("Updating…").assertExists()
        idle(2)
        rule.onNodeWithText("Territory captured").assertExists()
        idle(1)
        rule.onNodeWithText("Your homeland").assertExists()
        rule.onNodeWithText("Claim where I stand as my homeland").assertExists()
    }

    @Test
    fun withoutACachedFixTheFirstUpdateCentresTheMapAndEndsTheUpdates() {
        // Only the provider is enabled and no fix is simulated before the screen opens, so the map
        // has no last known location to start from.
        val manager = allowLocation()
        openCapture()
        idle(1)
        val googleMap = map()
        // Two fixes arrive a second apart. The camera is expected to stay on the first, 48.85, and
        // no GPS listener should remain, so the screen takes one update and unregisters.
        for (lat in listOf(48.85, 48.86)) {
            manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = 2.35; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() })
            idle(1)
        }
        assertEquals(48.85, googleMap.cameraPosition.target.latitude, 1e-6)
        assertEquals(emptyList<Any>(), manager.getLocationUpdateListeners(LocationManager.GPS_PROVIDER))
    }

    @Test
    fun withoutPermissionNothingIsClaimedAndBackMenuNavigate() {
        // Neither helper is called here, so the app lacks location permission and shows an Allow
        // location control instead.
        openCapture()
        idle(1)
        rule.onNodeWithContentDescription("Allow location").assertExists()
        rule.onNodeWithText("Claim where I stand as my homeland").performClick()
        rule.waitForIdle()
        assertNull(PreferenceStore(RuntimeEnvironment.getApplication()).locationUploadTimestamp.value)

        // [0] picks the first of several nodes with the same text; both Back and the Close then
        // Main Menu route lead to the home menu with Conquest History.
        rule.onAllNodesWithText("Back")[0].performClick()
        rule.waitForText("Conquest History")
        rule.onNodeWithText("Capture Territory").performClick()
        rule.waitForText("Claim where I stand")
        rule.onAllNodesWithContentDescription("Close")[0].performClick()
        rule.waitForText("Resume Capture")
        rule.onAllNodesWithText("Main Menu")[0].performClick()
        rule.waitForText("Conquest History")
    }
}
