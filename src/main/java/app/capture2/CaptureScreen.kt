/*
 * Lets the user claim the place where they stand as their homeland, and shows that claim.
 * LocationViewModel loads a location fix through LocationLoader, looks up the fix's place names
 * off the main thread, and stores the place and the claim time in PreferenceStore.
 * StateContentBody reads those values back as flows and turns them into the screen's texts.
 * CaptureBody creates the single LocationViewModel; CaptureHeader, CaptureFooter and the content
 * find the same instance and share its state holders: lastLocation, hasPermission, followLocation,
 * menuOpen and captureState. A claim moves captureState from IDLE to CAPTURING, and
 * ResetStateCoroutine later brings it back to IDLE.
 */
package app.capture2

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.LocationOff
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.auth.LocationController
import app.capture.CaptureState
import app.capture.LocationContextTemplate
import app.capture.MyLocation
import app.capture.PreferenceStore
import app.capture3.CaptureActionButton
import app.map.CameraState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** What StateContent shows: the capture screen's state ([LocationViewModel]). */
interface ViewState

/** The menu screen's state: its title. */
interface MenuState {
    val title: String
}

/** The capture flow's state that [ResetStateCoroutine] takes through COMPLETED back to IDLE. */
interface ResetState {
    /**
     * ResetStateCoroutine gets the state to step through from here, so it must be the same holder
     * the screen reads.
     */
    val captureState: MutableState<CaptureState>
    /**
     * Clears screen-specific leftovers at the end of a reset; LocationViewModel uses it to drop
     * the claim message.
     */
    fun onReset()
}

/** The navigation bar's leading button, by position: Back, then Main Menu. */
enum class NavigationScreen { BACK, MAIN_MENU }

/** The menu code's name for the navigation bar's screen kind. */
typealias MenuKind = NavigationScreen

/** Map heading mode: north up, or heading up (the camera turns with the bearing and takes the tilt). */
enum class HeadingMode { NORTH_UP, HEADING_UP }

/**
 * The capture screen's state: the last location fix, the capture state, the claim's message, the menu
 * card's visibility and the follow-my-location switch. Claiming stores where the user stands as the
 * location upload context and time in PreferenceStore.
 */
class LocationViewModel(application: Application) : AndroidViewModel(application), ViewState, MenuState, ResetState {
    /**
     * Used for the permission check and handed to every LocationLoader.
     */
    val controller = LocationController(application)
    val preferences = PreferenceStore(application)
    /**
     * Observable by Compose, so the map and the footer recompose when a new fix arrives; claim
     * reads it right after LocationLoader.load() and treats null as having no fix.
     */
    var lastLocation: Location? by mutableStateOf(null)
    override val title = "Capture Territory"
    override val captureState = mutableStateOf(CaptureState.IDLE)
    /**
     * Read once at construction; refresh() reads it again, for example after the permission dialog
     * returns.
     */
    val hasPermission = mutableStateOf(controller.hasLocationPermission())
    val message = mutableStateOf<String?>(null)
    /**
     * Holds a Boolean; CaptureBody compares it with true, so any other value keeps the menu card
     * hidden.
     */
    val menuOpen = mutableStateOf<Any?>(false)
    /**
     * Starts true; MapOverlayUpdater gets it on each update, and SettingToggle flips it.
     */
    val followLocation = mutableStateOf(true)

    /**
     * The permission is read again synchronously, then a fresh fix is loaded; each call launches
     * its own loader, and nothing cancels an earlier one.
     */
    fun refresh() {
        hasPermission.value = controller.hasLocationPermission()
        viewModelScope.launch { LocationLoader(controller, this@LocationViewModel).load() }
    }

    /**
     * Claim where I stand: CAPTURING ("Updating…") while the fix and its place are fetched, the place
     * and the time stored as the location upload context and timestamp, then [ResetStateCoroutine].
     * Without a fix nothing is stored and the screen goes back to IDLE with a message.
     */
    fun claim() {
        // Claims start only from IDLE, so taps while CAPTURING or COMPLETED do nothing.
        if (captureState.value != CaptureState.IDLE) return
        captureState.value = CaptureState.CAPTURING
        // Clears the failure text from an earlier attempt, so a stale message is not shown during
        // the new one.
        message.value = null
        viewModelScope.launch {
            LocationLoader(controller, this@LocationViewModel).load()
            // Read only after load has finished, so this is the fix that load left behind, or
            // null.
            val location = lastLocation
            if (location == null) {
                message.value = "Location unavailable: allow location access and try again"
                captureState.value = CaptureState.IDLE
                return@launch
            }
            // The Geocoder lookup can block on the network, so it runs on Dispatchers.IO; the
            // saves that follow run back on viewModelScope's main dispatcher.
            preferences.saveLocationUploadContext(withContext(Dispatchers.IO) { placeOf(location) })
            preferences.saveLocationUploadTimestamp(System.currentTimeMillis())
            preferences.hasUploadedLocation.value = true
            message.value = "Homeland claimed"
            // Runs only after all the saves, so the reset toward IDLE begins once the claim is
            // stored.
            ResetStateCoroutine(this@LocationViewModel).run()
        }
    }

    /**
     * Drops "Homeland claimed" once the reset is done.
     */
    override fun onReset() {
        message.value = null
    }

    /** The place names of [location] from the platform geocoder (all null when it knows none). */
    private fun placeOf(location: Location): LocationContextTemplate {
        // Any failure of the lookup, such as an IOException with no network, becomes null; the
        // template then has every place field null.
        val address = try {
            // The blocking getFromLocation overload is deprecated on newer API levels; placeOf
            // relies on it being synchronous.
            @Suppress("DEPRECATION")
            Geocoder(getApplication()).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
        // The arguments are positional, so swapping two would put the wrong name into the fields
        // that StateContentBody shows.
        return LocationContextTemplate(
            127, address?.countryCode, address?.countryName, address?.adminArea, address?.subAdminArea,
            address?.locality, address?.subLocality, address?.postalCode,
        )
    }
}

/** The map's ready callback: permission and ready flags, my-location layer, and the first camera (location, else the last marker, else the kept camera). */
internal class MapReadyCallback(
    private val zoom: Int, private val onMapReady: (GoogleMap) -> Unit, private val context: Context,
    private val locationEnabled: Boolean, private val location: MyLocation?, private val markers: List<MyLocation>,
    private val cameraState: CameraState, private val permissionState: MutableState<Boolean?>, private val mapReadyState: MutableState<Boolean>,
) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        // The permission is checked when the map becomes ready, not when the callback is made, so
        // a grant that happens in between is seen.
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        permissionState.value = granted
        // Both conditions are needed: turning on the my-location layer without the permission
        // throws a SecurityException.
        if (locationEnabled && granted) map.isMyLocationEnabled = true
        // Picks the target in order: the live fix, then the last marker, then the kept camera
        // target. For example, with no fix and markers [A, B] the camera goes to B; with neither
        // it falls back to cameraState.target, which may be null.
        val target = (location ?: markers.lastOrNull())?.let { LatLng(it.latitude, it.longitude) } ?: cameraState.target
        // A kept zoom wins over the default; for example, with cameraState.zoom null and zoom 16,
        // the level is 16f.
        val level = cameraState.zoom ?: zoom.toFloat()
        // With no target at all, only the zoom changes and the camera stays where the map put it.
        map.moveCamera(if (target != null) CameraUpdateFactory.newLatLngZoom(target, level) else CameraUpdateFactory.zoomTo(level))
        // The caller gets the map before the ready flag flips, so anything that recomposes on
        // mapReadyState already finds the map stored.
        onMapReady.invoke(map)
        mapReadyState.value = true
    }
}

/** Fits the camera to [bounds] with [padding], once the map view has been laid out. */
internal class CameraFitRunnable(
    private val map: GoogleMap,
    private val padding: Int,
    private val bounds: LatLngBounds,
    private val cameraMoved: MutableState<Boolean>,
) : Runnable {
    /**
     * newLatLngBounds with padding needs the map view's size, which is why this runs only after
     * layout.
     */
    override fun run() {
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
        // This is set as soon as the animation starts, not when it ends.
        cameraMoved.value = true
    }
}

/** Route "capture": the scaffold whose body is the capture screen. */
@Composable
fun CaptureRoute(onBack: () -> Unit, onMainMenu: () -> Unit) {
    ScaffoldContent({ onMainMenu() }, onBack, 1).invoke(currentComposer, 0)
}

/** The capture screen inside the scaffold: navigation bar, then the state content; the menu card over it when open. */
@Composable
fun CaptureBody(padding: PaddingValues, onMainMenu: () -> Unit, onBack: () -> Unit) {
    // Made here with this app's Application (the default factory keeps the first one it saw); the
    // screen's other parts find the same instance with viewModel().
    val app = LocalContext.current.applicationContext as Application
    val vm: LocationViewModel = viewModel { LocationViewModel(app) }
    // Whatever the user answers, refresh reads the permission again and tries for a fix.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { vm.refresh() }
    // Keyed on vm, so it runs once when the screen enters composition, not on every recomposition.
    LaunchedEffect(vm) { vm.refresh() }
    Box(Modifier.padding(padding).fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            // The arguments in order: a Back leading button, back, main menu, open the menu card,
            // request fine location, and the permission flag that picks the location icon.
            NavigationBarContent(
                NavigationScreen.BACK, onBack, onMainMenu, { vm.menuOpen.value = true },
                { permission.launch(Manifest.permission.ACCESS_FINE_LOCATION) }, vm.hasPermission.value,
            )()
            CenteredColumnContent(vm, onBack, 1).invoke(currentComposer, 0)
        }
        // Drawn after the Column inside the Box, so the menu card sits on top of the screen.
        if (vm.menuOpen.value == true) MenuContentLambda(vm, vm.menuOpen, onMainMenu).render(currentComposer, 0)
    }
}

/** The menu screen: its navigation bar, title and the menu card. */
@Composable
fun CaptureMenuScreen(title: String, onBack: () -> Unit, modifier: Modifier = Modifier, menu: NavigationScreen, onMenu: () -> Unit) {
    Surface(modifier, color = MaterialTheme.colorScheme.surfaceVariant) {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // Here the menu action is onBack, the permission request does nothing, and the
            // location icon is always shown as on.
            NavigationBarContent(menu, onBack, onMenu, onBack, {}, true)()
            Box(Modifier.padding(horizontal = 20.dp)) { CaptureTitle(title) }
            MenuContentLambda(onBack, onBack, onMenu, 1).invoke(currentComposer, 0)
        }
    }
}

/** CaptureCalls.StateContent: the capture screen's content for the state, through TerritoryCapturedScreen. */
@Composable
fun StateContentBody(state: ViewState, modifier: Modifier = Modifier, onBack: () -> Unit) {
    // Only a LocationViewModel works here; any other ViewState throws a ClassCastException.
    val vm = state as LocationViewModel
    // Both flows are collected as Compose state, so storing a claim redraws the texts below.
    val place by vm.preferences.locationUploadContextFlow.collectAsState()
    val claimedAt by vm.preferences.locationUploadTimestampFlow.collectAsState()
    // Both are null until a first claim is stored.
    val homeland = place as LocationContextTemplate?
    val since = claimedAt as Long?
    val captureState = vm.captureState.value
    // Medium date style in the default locale; it is used for the claim date and for today.
    val dates = DateFormat.getDateInstance(DateFormat.MEDIUM)
    // The arguments line up with TerritoryCapturedScreen's parameters, from captureState to
    // modifier.
    TooltipOverlay(
        captureState,
        vm.title,
        when (captureState) {
            // The status heading follows captureState; IDLE falls to "Your homeland".
            CaptureState.CAPTURING -> "Claiming your homeland"
            CaptureState.COMPLETED -> "Territory captured"
            else -> "Your homeland"
        },
        homeland?.locality ?: homeland?.subAdministrativeArea ?: if (since != null) "Claimed" else "Not claimed yet",
        vm.message.value,
        listOfNotNull(homeland?.subLocality, homeland?.locality).joinToString(", ").ifEmpty { if (since != null) "1" else "0" },
        listOfNotNull(homeland?.administrativeArea, homeland?.country).joinToString(", ").ifEmpty { "homeland" },
        since?.let { dates.format(Date(it)) } ?: "—",
        dates.format(Date()),
        "Homeland held",
        since?.let { "${(System.currentTimeMillis() - it) / 86_400_000L} days" } ?: "Claim where you stand to start",
        vm.hasPermission.value,
        vm::claim,
        vm.followLocation.value,
        { vm.followLocation.value = it },
        vm::refresh,
        onBack,
        { vm.captureState.value = CaptureState.IDLE },
        { vm.menuOpen.value = true },
        vm::refresh,
        Modifier.fillMaxWidth().height(260.dp),
        true,
        modifier,
    )()
}

/** The outer capture screen: TerritoryCapturedContent in a box of [modifier]. */
@Composable
fun TerritoryCapturedScreen(
    captureState: CaptureState, title: String, statusTitle: String, statusSubtitle: String, message: String?,
    territoryValue: String, territoryLabel: String, cycleStart: String, cycleEnd: String, cycleLabel: String, cycleDetail: String,
    statusEnabled: Boolean, onStatusClick: () -> Unit, toggleChecked: Boolean, onToggleChange: (Boolean) -> Unit,
    onPrimaryAction: () -> Unit, onSecondaryAction: () -> Unit, onTertiaryAction: () -> Unit, onOverflowAction: () -> Unit,
    onCycleClick: () -> Unit, headerModifier: Modifier, scrollEnabled: Boolean, modifier: Modifier,
) {
    Box(modifier) {
        // The arguments are reordered into TerritoryCapturedContent's positional order, so a
        // change to either signature must be matched here.
        TerritoryCapturedContent(
            scrollEnabled, headerModifier, title, statusTitle, statusSubtitle, captureState, statusEnabled, onStatusClick, message,
            onPrimaryAction, onSecondaryAction, onTertiaryAction, onOverflowAction, territoryValue, territoryLabel,
            cycleStart, cycleEnd, cycleLabel, cycleDetail, onCycleClick, toggleChecked, onToggleChange,
        )()
    }
}

/** The capture screen's map: the live location and its accuracy circle, through MapViewFactory and MapOverlayUpdater. */
@Composable
fun CaptureHeader(modifier: Modifier) {
    // Finds the instance that CaptureBody created, not a new one.
    val vm: LocationViewModel = viewModel()
    val context = LocalContext.current
    // Filled by the factory's ready callback; it stays null until the map is ready.
    val map = remember { mutableStateOf<GoogleMap?>(null) }
    val mapReady = remember { mutableStateOf(false) }
    val permission = remember { mutableStateOf<Boolean?>(null) }
    val granted = remember { mutableStateOf(false) }
    val cameraMoved = remember { mutableStateOf(false) }
    val fix = vm.lastLocation
    // The accuracy sets the circle's radius, and the bearing feeds the overlay updater.
    val location = fix?.let { MyLocation(it.latitude, it.longitude, it.accuracy, it.time, it.bearing) }
    // Reading the value subscribes this composable, so when MapReadyCallback sets it to true, the
    // update runs again with the map now stored.
    mapReady.value // recompose, and so redraw, once the map is there
    // AndroidView runs the factory only once, so the location given here only places the first
    // camera; later fixes reach the map through update.
    AndroidView(
        factory = MapViewFactory(MAP_ZOOM, { map.value = it }, vm.hasPermission.value, location, emptyList(), CameraState(), permission, mapReady),
        modifier = modifier,
        update = MapOverlayUpdater(
            map, true, context, 0, emptyList(), location, location?.bearing ?: 0f, HeadingMode.NORTH_UP, 0f,
            vm.followLocation.value, emptyList(), false, emptyList(), granted, cameraMoved, "",
        ),
    )
}

/**
 * The default zoom level, used when CameraState keeps none.
 */
private const val MAP_ZOOM = 16

@Composable
fun CaptureTitle(text: String) = Text(text, style = MaterialTheme.typography.headlineSmall)

@Composable
fun CaptureMessage(text: String) = Text(text, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.primary)

/** The homeland card: its heading, the place, and the claim button ("Updating…" while capturing). */
@Composable
fun CaptureStatusCard(title: String, subtitle: String, isCapturing: Boolean, enabled: Boolean, onClick: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            LabelContent(title, 2)()
            Text(subtitle, style = MaterialTheme.typography.titleMedium)
            val label: @Composable () -> Unit = {
                Row(verticalAlignment = Alignment.CenterVertically) { ButtonLabelContent(0, isCapturing)(this) }
            }
            @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
            CaptureActionButton(onClick, enabled && !isCapturing, label as (Composer, Int) -> Unit, currentComposer, 0, 0)
        }
    }
}

/** The screen's buttons: refresh (only when idle), back, and close: the menu, or leaving the captured result. */
@Composable
fun CaptureActions(captureState: CaptureState, onPrimary: () -> Unit, onSecondary: () -> Unit, onTertiary: () -> Unit, onOverflow: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Refresh appears only when IDLE, so no new fix is requested during a claim or while its
        // result shows.
        if (captureState == CaptureState.IDLE) ContentWrapper(1, onPrimary)()
        ContentWrapper(2, onSecondary)()
        Spacer(Modifier.weight(1f))
        // While COMPLETED, this button leaves the result; in every other state it opens the menu.
        ContentWrapper(0, if (captureState == CaptureState.COMPLETED) onTertiary else onOverflow)()
    }
}

@Composable
fun StatCard(value: String, label: String, heading: String, icon: ImageVector) {
    Card(Modifier.fillMaxWidth()) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, null, tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.width(16.dp))
            Column {
                Text(heading, style = MaterialTheme.typography.labelMedium)
                Text(value, style = MaterialTheme.typography.titleLarge)
                Text(label, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

@Composable
fun CycleCard(start: String, end: String, label: String, detail: String, onClick: () -> Unit) {
    // The whole card is clickable and runs onClick.
    Card(onClick, Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(label, style = MaterialTheme.typography.labelMedium)
            Text("$start – $end", style = MaterialTheme.typography.titleMedium)
            Text(detail, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** The time of the last location fix, with a refresh. */
@Composable
fun CaptureFooter() {
    val vm: LocationViewModel = viewModel()
    val fix = vm.lastLocation
    // Shows an empty time and passes false when there is no fix yet; the time uses the default
    // locale.
    TextContent("Last location fix", fix != null, fix?.let { DateFormat.getTimeInstance().format(Date(it.time)) } ?: "", vm::refresh)()
}

@Composable
fun SettingToggle(checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text("Follow my location", Modifier.weight(1f))
        Switch(checked, onChange)
    }
}

/** The location button's icon: on, or off (tap to allow location access). */
@Composable
fun NavigationItem(hasLocationPermission: Boolean) =
    Icon(if (hasLocationPermission) Icons.Filled.LocationOn else Icons.Filled.LocationOff, if (hasLocationPermission) "Location on" else "Allow location")

/** The menu card's logo. */
@Composable
fun MenuLogo(modifier: Modifier = Modifier) = Icon(Icons.Filled.Flag, "RamRaid", modifier, tint = MenuStyle.primaryColor)

object NavigationBarSingletons {
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    val closeButtonContent = LabelComposables.Close as @Composable () -> Unit
}

object CornerButtonIcon {
    val content: Any = LabelComposables.Close
}

object MenuContentParts {
    val closeIcon: Any = LabelComposables.CloseLabel
    val firstButtonLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text("Resume Capture") }
    val secondButtonLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text("Main Menu") }
}

object MenuStyle {
    const val message = "Capture paused. Resume, or go back to the main menu; your homeland stays claimed."
    val primaryColor = Color(0xFF1A73E8)
    val secondaryColor = Color(0xFF5F6368)

    /** The logo, called in lowered form (modifier, composer, $changed, $default). */
    @JvmStatic fun Logo(modifier: Modifier, composer: Composer, changed: Int, default: Int) =
        app.bridge.CaptureCalls.MenuLogo(modifier, composer, changed, default)
}
