/*
 * Tests the territory map reached from MainActivity by serving a tile tree from a temporary folder
 * and reading pixel colours off a software-drawn screenshot. serveTiles writes the files and
 * points RegionRepository at LocalTileServer through a system property, which stop clears after
 * each test. Every test must call openMap first, because it sets the location, signs in, and waits
 * for the MapView, its GoogleMap and the home territory's fill. at turns a LatLng into view pixels
 * from the current camera, and both colour and tap use it to probe and touch the map.
 */
package com.ramraid

import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.map.RegionRepository
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.ramraid.TestUsers.signIn
import com.ramraid.TestUsers.waitForText
import com.ramraid.stubs.LocalTileServer
import java.io.File
import java.time.Duration
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The territory map from MainActivity, on tiles the test serves from 127.0.0.1 around (52.52, 13.405). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class MapScreenTest {
    /**
     * Effects resume on Dispatchers.Main, the same looper that idle advances between polls.
     */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>(effectContext = Dispatchers.Main)

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: LocalTileServer
    private lateinit var view: MapView
    private lateinit var map: GoogleMap

    companion object {
        /**
         * Tile path the app requests for the test location. Every served file and every expected
         * request sits under it.
         */
        const val TILE = "tiles/running/50/10/52_13/32"
        /**
         * Probe points: each lies inside exactly one drawn polygon, except WEST_HOLE, which sits
         * in the hole of the west MultiPolygon, and GROUND, which sits just south of home and
         * outside every territory.
         */
        private val HOME = LatLng(52.514, 13.398)
        private val EAST = LatLng(52.52, 13.445)
        private val WEST = LatLng(52.482, 13.335)
        private val WEST_HOLE = LatLng(52.49, 13.35)
        private val WEST_PART2 = LatLng(52.54, 13.35)
        private val GROUND = LatLng(52.505, 13.405)

        /**
         * Closed GeoJSON ring of a box, longitude first. For example, ring(13.39, 52.51, 13.42,
         * 52.53) lists four corners and returns to (13.39, 52.51).
         */
        private fun ring(w: Double, s: Double, e: Double, n: Double) = "[[$w,$s],[$e,$s],[$e,$n],[$w,$n],[$w,$s]]"

        /**
         * Writes the tile 52_13 to [dir] (a FeatureCollection, the `polygons` shape, a MultiPolygon with a
         * hole, a subtile far from the location) and serves it; the setting points the app at the server.
         */
        fun serveTiles(dir: File): LocalTileServer {
            // Writes text under dir/TILE, creating parent folders first.
            fun put(path: String, text: String) = File(dir, "$TILE/$path").apply { parentFile!!.mkdirs() }.writeText(text)
            // The index lists five subtiles. x30/y30 lies far from the location, so a fetch
            // limited to the area must leave it out.
            put("index.json", """{"subtiles":["x12/y16.json","x12/y15.json","x13/y16.json","x11/y15.json","x30/y30.json"]}""")
            val home = """{"type":"FeatureCollection","features":[{"type":"Feature","id":"home","properties":{"user_id":"u1"},
                "geometry":{"type":"Polygon","coordinates":[${ring(13.39, 52.51, 13.42, 52.53)}]}}]}"""
            put("x12/y16.json", home)
            put("x12/y15.json", home) // the same territory reaches into the next subtile
            put("x13/y16.json", """{"polygons":[{"id":"east","user_id":"u2","outer":${ring(13.43, 52.51, 13.46, 52.53)}}]}""")
            // A feature with no type or properties: a MultiPolygon whose first polygon has a hole
            // ring (13.345–13.355, 52.485–52.495) and whose second part lies further north.
            put("x11/y15.json", """{"features":[{"id":"west","geometry":{"type":"MultiPolygon","coordinates":[
                [${ring(13.33, 52.48, 13.37, 52.50)},${ring(13.345, 52.485, 13.355, 52.495)}],[${ring(13.34, 52.535, 13.36, 52.545)}]]}}]}""")
            put("x30/y30.json", """{"polygons":[{"id":"far","outer":${ring(13.9, 52.9, 13.95, 52.95)}}]}""")
            // The server's url is published through the property that stop clears again.
            return LocalTileServer(dir).also { System.setProperty(RegionRepository.TILE_SERVER_SETTING, it.url) }
        }
    }

    @Before
    fun serve() {
        server = serveTiles(folder.root)
    }

    @After
    fun stop() {
        server.close()
        System.clearProperty(RegionRepository.TILE_SERVER_SETTING)
    }

    /**
     * Advances the main looper by 200 ms of Robolectric time, then waits for Compose to go idle,
     * so queued map and UI work runs between polls.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        rule.waitForIdle()
    }

    /**
     * Depth-first search of the view tree for MapViews. Views that are neither a MapView nor a
     * ViewGroup add nothing.
     */
    private fun mapViews(v: View): List<MapView> =
        if (v is MapView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { mapViews(g.getChildAt(it)) } } ?: emptyList()

    private fun openMap() {
        // Set before sign-in, at the coordinates the tiles are centred on.
        CaptureScreenTest.standAt(52.52, 13.405)
        TestUsers.confirmed("map@example.com", "Secret123!")
        rule.signIn("map@example.com", "Secret123!")
        rule.waitForText("Territory Map")
        rule.onNodeWithText("Territory Map").performClick()
        // Polls up to 10 s for the map view to be attached; single() then fails if there are none
        // or several.
        rule.waitUntil(10_000) { idle(); mapViews(rule.activity.window.decorView).isNotEmpty() }
        view = mapViews(rule.activity.window.decorView).single()
        // The GoogleMap arrives through a callback, and at reads map.cameraPosition. The next wait
        // therefore idles before every colour probe.
        view.getMapAsync { map = it }
        // The home territory turning yellow marks the first tiles as drawn.
        rule.waitUntil(10_000) { idle(); colour(HOME) == "yellow" }
        idle()
    }

    /**
     * Web Mercator y as a fraction of the world height. Latitude 0 gives ln(tan(π/4))/(2π) = 0,
     * and the value grows northwards.
     */
    private fun mercator(lat: Double) = ln(tan(PI / 4 + Math.toRadians(lat) / 2)) / (2 * PI)

    /** Where [p] is in the map view: Web Mercator at the camera's zoom, 256 dp tiles. */
    private fun at(p: LatLng): Pair<Float, Float> {
        val camera = map.cameraPosition
        // Pixels per world width: a 256 dp tile times the density, doubled for each zoom level. At
        // density 1 and zoom 12 that is 256 × 4096 = 1,048,576.
        val scale = 256 * view.resources.displayMetrics.density * 2.0.pow(camera.zoom.toDouble())
        // Offsets from the view centre: the longitude difference as a share of 360°, and the
        // Mercator difference subtracted the other way because screen y grows downwards.
        return Pair(
            (view.width / 2 + (p.longitude - camera.target.longitude) / 360 * scale).toFloat(),
            (view.height / 2 + (mercator(camera.target.latitude) - mercator(p.latitude)) * scale).toFloat(),
        )
    }

    /** The map's colour at [p]: ground, a territory (yellow) or the highlighted one (orange), each fill drawn once. */
    private fun colour(p: LatLng): String {
        // The screenshot covers the whole window, so the map view's window position is added to
        // the map-relative point.
        val shot = Screens.draw(rule.activity)
        val xy = IntArray(2).also { view.getLocationInWindow(it) }
        val (x, y) = at(p)
        val c = shot.getPixel(xy[0] + x.toInt(), xy[1] + y.toInt())
        return when {
            // Thresholds sort the pixel into ground (strong blue), yellow or orange. Any other
            // colour comes back as its hex code, so a failed assertion shows what was drawn.
            Color.blue(c) > 225 -> "ground"
            Color.green(c) > 220 && Color.blue(c) in 150..175 -> "yellow"
            Color.green(c) in 190..212 && Color.blue(c) in 120..145 -> "orange"
            else -> "#%06x".format(c and 0xffffff)
        }
    }

    private fun tap(p: LatLng) {
        val (x, y) = at(p)
        rule.runOnUiThread {
            // A down then an up at the same point, both with time 0, form a tap. They are
            // dispatched on the UI thread straight to the map view.
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
    }

    @Test
    fun openingTheMapFetchesAndDrawsTheTerritoriesAround() {
        openMap()
        // Every loaded polygon part is filled, while the point in the west hole shows ground.
        assertEquals(listOf("yellow", "yellow", "yellow", "yellow", "ground"), listOf(HOME, EAST, WEST, WEST_PART2, WEST_HOLE).map(::colour))
        // containsAll allows extra requests; the exact set is checked in the filter test.
        assertTrue(server.requests.containsAll(listOf("$TILE/index.json", "$TILE/x12/y16.json", "$TILE/x13/y16.json", "$TILE/x11/y15.json")))
    }

    @Test
    fun selectingATerritoryHighlightsItAndFitsTheCameraToIt() {
        openMap()
        // Zoom with every territory shown, compared after selecting and after clearing.
        val all = map.cameraPosition.zoom
        tap(HOME)
        rule.waitUntil(5_000) { idle(); colour(HOME) == "orange" }
        // Fitting to home centres the camera on its box: (52.51 + 52.53) / 2 = 52.52 and (13.39 +
        // 13.42) / 2 = 13.405.
        assertEquals(52.52, map.cameraPosition.target.latitude, 1e-3)
        assertEquals(13.405, map.cameraPosition.target.longitude, 1e-3)
        assertTrue(map.cameraPosition.zoom > all + 1)
        tap(GROUND) // beside every territory: the selection is cleared and all are shown again
        rule.waitUntil(5_000) { idle(); colour(HOME) == "yellow" }
        assertEquals(all, map.cameraPosition.zoom, 0.01f)
    }

    @Test
    fun filterFetchesOnlyTheSubtilesAroundTheLocationAndDrawsATerritoryOnce() {
        openMap()
        // The sorted lists must match exactly. That means the far subtile is never requested, and
        // each of these five is fetched once.
        val subtiles = listOf("index.json", "x12/y16.json", "x12/y15.json", "x13/y16.json", "x11/y15.json").map { "$TILE/$it" }
        assertEquals(subtiles.sorted(), server.requests.sorted())
        // "home" comes in two subtiles: one fill (a second would darken the yellow).
        assertEquals("yellow", colour(HOME))
    }

    @Test
    fun aSubtileAnswering404OrBadJsonIsEmptyAndTheRestIsDrawn() {
        // x13/y16 is cut off inside its array so it cannot parse, and x11/y15 is deleted so the
        // server has no file for it.
        File(folder.root, "$TILE/x13/y16.json").writeText("{\"polygons\": [")
        File(folder.root, "$TILE/x11/y15.json").delete()
        openMap()
        // Both broken subtiles were still requested.
        assertTrue(server.requests.containsAll(listOf("$TILE/x13/y16.json", "$TILE/x11/y15.json")))
        // Only "home" was loaded: showing all fits the camera to it.
        assertEquals(52.52, map.cameraPosition.target.latitude, 1e-3)
        assertEquals(13.405, map.cameraPosition.target.longitude, 1e-3)
    }
}
