/*
 * Loads territory polygons for a small square of subtiles around a location and keeps them for the
 * map. open finds the 1° tiles that square touches and starts one reload per new tile. reload
 * fetches the tile's index, filter keeps the nearby subtiles not yet loaded, and load fetches
 * their polygons. New polygons are merged into territories, and fit and selection requests pass
 * through two shared flows that are collected from init.
 */
package app.map

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.MapState

/** The territory the map highlights: its id, or null. */
class MarkerSelection {
    val selectedId = MutableStateFlow<String?>(null)

    fun select(id: String) {
        selectedId.value = id
    }

    fun clear() {
        selectedId.value = null
    }
}

/**
 * The territory map's state. Territories come in 1° tiles of [SUBTILES] × [SUBTILES] subtiles: a tile's
 * index (tiles/{sportId}/{latBand10}/{lonBand10}/{tile1deg}/32/index.json, tile1deg "{lat}_{lon}" of the
 * tile's south-west corner, the bands its 10° multiples) lists its subtiles as "x{X}/y{Y}.json" (X east,
 * Y north from that corner), each holding polygons. [open] loads the subtiles within [RADIUS] of the
 * location; selecting a territory highlights it and fits the camera to it.
 */
class MapViewModel : ViewModel() {
    val repository = RegionRepository()
    val territories = MutableStateFlow<List<TerritoryPolygon>>(emptyList())
    val mapState = MapState()
    @JvmField val markerSelection = MarkerSelection()
    @JvmField var pendingBounds: LatLngBounds? = null

    // Selected territory ids (SelectMarkerContinuation), and "show all" requests (FitBoundsContinuation).
    private val selections = MutableSharedFlow<String>(extraBufferCapacity = 16)
    /**
     * With no replay and 16 buffer slots, select's tryEmit succeeds without suspending while fewer
     * than 16 requests are waiting, and returns false otherwise; reload's emit waits for room
     * instead.
     */
    private val fits = MutableSharedFlow<String>(extraBufferCapacity = 16)

    // Each tile asked for, with its degree column (lon) and row (lat); the subtiles loaded; the location's subtile.
    private val tiles = HashMap<TileCoordinate, LocalKey>()
    private val loaded = HashSet<SubtileCoordinate>()
    private var center: LocalKey? = null

    /**
     * The collectors start in init so that every later emission finds a subscriber, because these
     * flows keep no replay; both stop when viewModelScope is cancelled as the ViewModel is
     * cleared.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        selections.onEach(SelectMarkerContinuation(this, null) as suspend (String) -> Unit).launchIn(viewModelScope)
        @Suppress("UNCHECKED_CAST")
        fits.onEach(FitBoundsContinuation(this, null) as suspend (String) -> Unit).launchIn(viewModelScope)
    }

    /** Loads the territories of [sportId] around [location]: the index of each tile the window touches, once. */
    fun open(location: LatLng, sportId: String) {
        // Flooring keeps negative coordinates in the right subtile: longitude -0.1 gives -3.2,
        // which floors to -4, where toInt would give -3.
        val x = Math.floor(location.longitude * SUBTILES).toInt()
        val y = Math.floor(location.latitude * SUBTILES).toInt()
        center = LocalKey(x, y)
        // The window spans x-2..x+2 and y-2..y+2 subtiles, and floorDiv by 32 turns its ends into
        // tile columns and rows. For longitude 0.01 (x = 0) the columns run from floorDiv(-2, 32)
        // = -1 to floorDiv(2, 32) = 0, so two tiles are touched.
        for (column in Math.floorDiv(x - RADIUS, SUBTILES)..Math.floorDiv(x + RADIUS, SUBTILES)) {
            for (row in Math.floorDiv(y - RADIUS, SUBTILES)..Math.floorDiv(y + RADIUS, SUBTILES)) {
                // Bands use floorDiv too, so row 51 falls in band 50 and column -1 in band -10
                // rather than 0, and that tile is named 51_-1.
                val tile = TileCoordinate(sportId, "${Math.floorDiv(row, 10) * 10}", "${Math.floorDiv(column, 10) * 10}", "${row}_$column")
                // put returns null only for a tile not asked for before, so each index is
                // requested once and known tiles are not reloaded when the centre moves.
                if (tiles.put(tile, LocalKey(column, row)) == null) viewModelScope.launch { reload(tile) }
            }
        }
    }

    /** Fetches [tile]'s subtile index on the IO dispatcher, loads the subtiles [filter] keeps, then shows all. */
    suspend fun reload(tile: TileCoordinate) {
        @Suppress("UNCHECKED_CAST")
        val keys = fetching(emptySet<LocalKey>()) {
            withContext(Dispatchers.IO, SubtilesFetchCoroutine(repository, tile, null) as suspend CoroutineScope.() -> Set<LocalKey>)
        }
        val items = filter(this, keys.mapTo(LinkedHashSet()) { SubtileCoordinate(tile, it.column, it.row) })
        if (items.isEmpty()) return
        territories.value = (territories.value + items).distinct()
        // The bounds cover all territories, not only the new ones, and are stored before the emit
        // so they are in place when the request is handled.
        pendingBounds = boundsOf(territories.value)
        fits.emit(tile.tile1deg)
    }

    /** Selects [territory] (every part of its id) and fits the camera to it; null clears the selection and shows all. */
    fun select(territory: TerritoryPolygon?) {
        if (territory == null) {
            pendingBounds = boundsOf(territories.value)
            fits.tryEmit("")
            return
        }
        pendingBounds = boundsOf(territories.value.filter { it.territoryId == territory.territoryId })
        selections.tryEmit(territory.territoryId)
    }

    fun clearMarkers() = markerSelection.clear()

    fun fitBounds(bounds: LatLngBounds) = mapState.fit(bounds)

    /** A fetch that fails (no connection, a body that is not JSON or not the expected shape) gives [empty]. */
    private suspend fun <T> fetching(empty: T, fetch: suspend () -> T): T =
        try {
            fetch()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cleared ViewModel or a cancelled job stops,
            // instead of being logged as a failed fetch.
            throw e
        } catch (e: Exception) {
            // Other failures are logged and give the empty value; the tile stays in tiles or the
            // subtile in loaded, so it is not fetched again.
            Log.w("MapViewModel", "Territory tile request failed", e)
            empty
        }

    companion object {
        /** Subtiles per degree (the "32" of the tile path). */
        const val SUBTILES = 32

        /** Subtiles loaded around the location's own, in each direction. */
        const val RADIUS = 2

        /**
         * Of [pending] (the Set of SubtileCoordinate a tile's index lists), loads one after another those
         * within [RADIUS] of the location that are not loaded yet, and returns their territories.
         */
        @JvmStatic
        suspend fun filter(viewModel: MapViewModel, pending: Any?): List<TerritoryPolygon> {
            val center = viewModel.center ?: return emptyList()
            // Entries that are not SubtileCoordinate, and subtiles of unknown tiles, are dropped.
            // Each remaining subtile gets a global position (tile degree × 32 plus its offset),
            // which is compared with the centre. With the centre at x = 0, column -1 with X = 31
            // gives -1, distance 1, so it is kept; X = 29 gives -3, distance 3, so it is skipped.
            val pendingKeys = (pending as Set<*>).filterIsInstance<SubtileCoordinate>().filter { key ->
                val tile = viewModel.tiles[key.tile] ?: return@filter false
                Math.abs(tile.column * SUBTILES + key.subtileX - center.column) <= RADIUS &&
                    Math.abs(tile.row * SUBTILES + key.subtileY - center.row) <= RADIUS
            }
            val items = ArrayList<TerritoryPolygon>()
            for (key in pendingKeys) {
                // Fetches run one at a time; add returns false for a subtile already in loaded,
                // which is then skipped.
                if (viewModel.loaded.add(key)) items += load(viewModel, key)
            }
            return items
        }

        /** Fetches [subtile]'s polygons on the IO dispatcher, with their rings typed for the map. */
        @JvmStatic
        suspend fun load(viewModel: MapViewModel, subtile: SubtileCoordinate): List<TerritoryPolygon> {
            @Suppress("UNCHECKED_CAST")
            val raw = viewModel.fetching(emptyList<Any?>()) {
                withContext(Dispatchers.IO, TileFetchCoroutine(viewModel.repository, subtile, null) as suspend CoroutineScope.() -> List<*>)
            }
            @Suppress("UNCHECKED_CAST")
            return raw.map {
                it as TerritoryPolygonRaw
                TerritoryPolygon(it.territoryId, it.userId, it.outerRing as List<LatLng>, ArrayList(it.holes as List<List<LatLng>>))
            }
        }

        /** The bounds of the outer rings of [polygons], or null when they have no point. */
        fun boundsOf(polygons: List<TerritoryPolygon>): LatLngBounds? {
            val points = polygons.flatMap { it.outerRing }
            // LatLngBounds.Builder.build throws when no point was included, hence the early null.
            if (points.isEmpty()) return null
            return LatLngBounds.Builder().apply { points.forEach { include(it) } }.build()
        }
    }
}
