// Stands in for the Google Maps renderer that Play services loads into play-services-maps (its
// "creator" module): without Play services MapView shows Play services' error text and getMapAsync
// never calls back. Installed by RamRaidApp only when Play services is unavailable, it answers the
// real MapView / GoogleMap / CameraUpdateFactory / BitmapDescriptorFactory classes with a local map:
// getMapAsync hands out a working GoogleMap; the camera (target, zoom, bearing, padding) and the
// polygons, polylines, circles and markers the app adds are kept and drawn (Web Mercator, flat, no
// tiles) in the view the MapView shows, so a screenshot shows them. Camera moves and animations are
// applied at once; a tap on a clickable polygon goes to the map's OnPolygonClickListener, else to
// its OnMapClickListener. Street view, tile and ground overlays and gestures are not provided.
package com.ramraid.stubs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.internal.zzcc
import com.google.android.gms.maps.internal.zzf
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import java.lang.reflect.Proxy
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.tan

object LocalMapRenderer {
    /** Makes every MapView of this process use the local map, unless Play services is there to render. */
    fun install(context: Context) {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) return
        val creator = stub(zzf::class.java) { name, args ->
            when (name) {
                "zze" -> cameraUpdates
                "zzj" -> stub(Class.forName("com.google.android.gms.internal.maps.zzi")) { _, a -> ObjectWrapper.wrap(a.firstOrNull() ?: 0f) }
                "zzg" -> MapCanvas(ObjectWrapper.unwrap(args[0] as IObjectWrapper) as Context).viewDelegate
                else -> null
            }
        }
        zzcc::class.java.getDeclaredField("zzc").apply { isAccessible = true }.set(null, creator)
    }

    /** A camera update is a function of the map it is applied to. */
    private fun update(move: (MapCanvas) -> Unit): IObjectWrapper = ObjectWrapper.wrap(move)

    private val cameraUpdates = stub(com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate::class.java) { name, a ->
        when (name) {
            "newCameraPosition" -> update { it.camera = a[0] as CameraPosition }
            "newLatLng" -> update { it.camera = it.camera.with(target = a[0] as LatLng) }
            "newLatLngZoom" -> update { it.camera = it.camera.with(target = a[0] as LatLng, zoom = a[1] as Float) }
            "newLatLngBounds" -> update { it.fit(a[0] as LatLngBounds, a[1] as Int, it.width, it.height) }
            "newLatLngBoundsWithSize" -> update { it.fit(a[0] as LatLngBounds, a[3] as Int, a[1] as Int, a[2] as Int) }
            "zoomIn" -> update { it.camera = it.camera.with(zoom = it.camera.zoom + 1) }
            "zoomOut" -> update { it.camera = it.camera.with(zoom = it.camera.zoom - 1) }
            "zoomTo" -> update { it.camera = it.camera.with(zoom = a[0] as Float) }
            "zoomBy", "zoomByWithFocus" -> update { it.camera = it.camera.with(zoom = it.camera.zoom + a[0] as Float) }
            "scrollBy" -> update { it.camera = it.camera.with(target = it.toLatLng(it.center.first + a[0] as Float, it.center.second + a[1] as Float)) }
            else -> null
        }
    }

    /** An implementation of a Maps binder interface: [answer] gets the method name and arguments; null answers the type's default. */
    private fun <T> stub(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, m, a ->
            val args = a ?: emptyArray()
            when {
                m.name == "asBinder" -> null
                m.name == "hashCode" -> System.identityHashCode(self)
                m.name == "toString" -> "local ${type.simpleName}"
                m.returnType == Boolean::class.javaPrimitiveType && args.size == 1 && type.isInstance(args[0]) -> self === args[0]
                else -> answer(m.name, args) ?: when (m.returnType) {
                    Boolean::class.javaPrimitiveType -> false
                    Int::class.javaPrimitiveType -> 0
                    Float::class.javaPrimitiveType -> 0f
                    else -> null
                }
            }
        })

    /** One added shape: its options, its id, the tag the app gives it, and the binder object GoogleMap wraps. */
    private class Shape(val options: Any, val id: String, val z: Float) {
        var tag: IObjectWrapper? = null
        var delegate: Any? = null
    }

    private fun CameraPosition.with(target: LatLng = this.target, zoom: Float = this.zoom) =
        CameraPosition(target, zoom.coerceIn(2f, 21f), tilt, bearing)

    /** One map: the view a MapView shows, its camera and its shapes. */
    private class MapCanvas(context: Context) : View(context) {
        var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
            set(value) { field = value; invalidate() }
        private val shapes = mutableListOf<Shape>()
        private var padding = intArrayOf(0, 0, 0, 0)
        private var myLocationEnabled = false
        private var pending: ((MapCanvas) -> Unit)? = null
        private val listeners = HashMap<String, Any>()
        private val density = resources.displayMetrics.density
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        val center get() = Pair((padding[0] + width - padding[2]) / 2f, (padding[1] + height - padding[3]) / 2f)

        // Only the calls named here do anything: any other GoogleMap call, such as map type,
        // traffic, marker or circle click listeners and UI settings, is ignored and answers false,
        // 0 or null, where Google Maps would apply it. setMyLocationEnabled only stores the flag,
        // so no location dot is drawn and no location permission is checked, while Google Maps
        // throws SecurityException when the permission is missing.
        val map: Any = stub(com.google.android.gms.maps.internal.IGoogleMapDelegate::class.java) { name, a ->
            when (name) {
                "addPolygon" -> add(a[0]!!, (a[0] as PolygonOptions).zIndex, "com.google.android.gms.internal.maps.zzam")
                "addPolyline" -> add(a[0]!!, (a[0] as PolylineOptions).zIndex, "com.google.android.gms.internal.maps.zzap")
                "addCircle" -> add(a[0]!!, (a[0] as CircleOptions).zIndex, "com.google.android.gms.internal.maps.zzl")
                "addMarker" -> add(a[0]!!, (a[0] as MarkerOptions).zIndex, "com.google.android.gms.internal.maps.zzah")
                "clear" -> { shapes.clear(); invalidate(); null }
                "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" -> {
                    @Suppress("UNCHECKED_CAST")
                    val move = ObjectWrapper.unwrap(a[0] as IObjectWrapper) as (MapCanvas) -> Unit
                    // Before layout, a move is held back and applied once the view has a size, and
                    // it replaces any move held earlier. So newLatLngBounds does not throw here as
                    // it does on Google Maps before layout. The finish or cancel callback of an
                    // animation is never called.
                    if (width == 0) pending = move else move(this)
                    null
                }
                "getCameraPosition" -> camera
                "setPadding" -> { padding = intArrayOf(a[0] as Int, a[1] as Int, a[2] as Int, a[3] as Int); invalidate(); null }
                "setMyLocationEnabled" -> { myLocationEnabled = a[0] as Boolean; null }
                "isMyLocationEnabled" -> myLocationEnabled
                "getMaxZoomLevel" -> 21f
                "getMinZoomLevel" -> 2f
                "getUiSettings" -> stub(com.google.android.gms.maps.internal.IUiSettingsDelegate::class.java) { _, _ -> null }
                "setOnPolygonClickListener", "setOnMapClickListener" -> { if (a[0] == null) listeners.remove(name) else listeners[name] = a[0]!!; null }
                else -> null
            }
        }

        val viewDelegate: Any = stub(com.google.android.gms.maps.internal.IMapViewDelegate::class.java) { name, a ->
            when (name) {
                "getView" -> ObjectWrapper.wrap(this)
                "getMap" -> map
                "getMapAsync" -> {
                    val callback = a[0] as com.google.android.gms.maps.internal.zzat
                    Handler(Looper.getMainLooper()).post { callback.zzb(map as com.google.android.gms.maps.internal.IGoogleMapDelegate) }
                    null
                }
                else -> null
            }
        }

        private fun add(options: Any, z: Float, delegateType: String): Any {
            val shape = Shape(options, "s${shapes.size}", z)
            // Apart from the polygon id and tag, every call on a returned shape, including
            // remove() and its setters, does nothing and answers the default, so a shape stays
            // drawn as it was added. Marker, circle and polyline ids come back null, unlike on
            // Google Maps.
            shape.delegate = stub(Class.forName(delegateType)) { name, a ->
                // Polygon: zzk = getId, zzj = getTag, zzy = setTag (play-services-maps 19.0.0).
                when {
                    delegateType.endsWith("zzam") && name == "zzk" -> shape.id
                    delegateType.endsWith("zzam") && name == "zzj" -> shape.tag
                    delegateType.endsWith("zzam") && name == "zzy" -> { shape.tag = a[0] as IObjectWrapper?; null }
                    else -> null
                }
            }
            shapes.add(shape)
            invalidate()
            return shape.delegate!!
        }

        /** Zoom and target that show [bounds] inside a w×h map less [pad] on each side. */
        fun fit(bounds: LatLngBounds, pad: Int, w: Int, h: Int) {
            check(w > 0 && h > 0) { "Map size can't be 0. Most likely, layout has not yet occured for the map view." }
            var dLon = bounds.northeast.longitude - bounds.southwest.longitude
            if (dLon < 0) dLon += 360.0
            val dx = dLon / 360.0 * TILE * density
            val dy = (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)) * TILE * density
            val zoom = min(log2((w - 2 * pad) / dx.coerceAtLeast(1e-9)), log2((h - 2 * pad) / dy.coerceAtLeast(1e-9)))
            val midY = (mercator(bounds.northeast.latitude) + mercator(bounds.southwest.latitude)) / 2
            camera = CameraPosition(LatLng(latitude(midY), bounds.center.longitude), zoom.toFloat().coerceIn(2f, 21f), 0f, 0f)
        }

        private fun scale() = TILE * density * 2.0.pow(camera.zoom.toDouble())

        fun toScreen(p: LatLng): Pair<Float, Float> {
            val s = scale()
            val (cx, cy) = center
            return Pair(
                (cx + (p.longitude - camera.target.longitude) / 360.0 * s).toFloat(),
                (cy + (mercator(camera.target.latitude) - mercator(p.latitude)) * s).toFloat(),
            )
        }

        fun toLatLng(x: Float, y: Float): LatLng {
            val s = scale()
            val (cx, cy) = center
            return LatLng(latitude(mercator(camera.target.latitude) - (y - cy) / s), camera.target.longitude + (x - cx) / s * 360.0)
        }

        private fun path(points: List<LatLng>, holes: List<List<LatLng>> = emptyList(), close: Boolean) = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            for (ring in listOf(points) + holes) {
                ring.forEachIndexed { i, p -> toScreen(p).let { (x, y) -> if (i == 0) moveTo(x, y) else lineTo(x, y) } }
                if (close) close()
            }
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            pending?.let { pending = null; it(this) }
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawColor(Color.rgb(232, 234, 237))
            canvas.save()
            canvas.rotate(-camera.bearing, center.first, center.second)
            for (shape in shapes.sortedBy { it.z }) {
                when (val o = shape.options) {
                    is PolygonOptions -> {
                        val p = path(o.points, o.holes, close = true)
                        paint.style = Paint.Style.FILL; paint.color = o.fillColor; canvas.drawPath(p, paint)
                        paint.style = Paint.Style.STROKE; paint.color = o.strokeColor; paint.strokeWidth = o.strokeWidth
                        canvas.drawPath(p, paint)
                    }
                    is PolylineOptions -> {
                        paint.style = Paint.Style.STROKE; paint.color = o.color; paint.strokeWidth = o.width
                        canvas.drawPath(path(o.points, close = false), paint)
                    }
                    is CircleOptions -> {
                        val (x, y) = toScreen(o.center!!)
                        val r = (o.radius / metersPerPixel(o.center!!.latitude)).toFloat()
                        paint.style = Paint.Style.FILL; paint.color = o.fillColor; canvas.drawCircle(x, y, r, paint)
                        paint.style = Paint.Style.STROKE; paint.color = o.strokeColor; paint.strokeWidth = o.strokeWidth
                        if (o.strokeWidth > 0) canvas.drawCircle(x, y, r, paint)
                    }
                    is MarkerOptions -> {
                        val (x, y) = toScreen(o.position)
                        val hue = o.icon?.zza()?.let { ObjectWrapper.unwrap(it) as? Float } ?: 0f
                        paint.style = Paint.Style.FILL; paint.color = Color.HSVToColor(floatArrayOf(hue, 0.9f, 0.9f))
                        canvas.drawOval(RectF(x - 8 * density, y - 24 * density, x + 8 * density, y - 8 * density), paint)
                        canvas.drawRect(x - density, y - 10 * density, x + density, y, paint)
                        o.title?.let { paint.color = Color.BLACK; paint.textSize = 12 * density; canvas.drawText(it, x + 10 * density, y - 12 * density, paint) }
                    }
                }
            }
            canvas.restore()
        }

        private fun metersPerPixel(lat: Double) = 2 * PI * EARTH_RADIUS * cos(Math.toRadians(lat)) / scale()

        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action != MotionEvent.ACTION_UP) return true
            // Only clickable polygons are hit-tested; taps on clickable circles, polylines and
            // markers never reach a listener, whereas Google Maps would send them to their own
            // listeners.
            val hit = shapes.filter { (it.options as? PolygonOptions)?.isClickable == true }.sortedByDescending { it.z }.firstOrNull { shape ->
                val o = shape.options as PolygonOptions
                val bounds = RectF().also { path(o.points, o.holes, close = true).computeBounds(it, true) }
                val region = android.graphics.Region().apply {
                    setPath(path(o.points, o.holes, close = true), android.graphics.Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt() + 1, bounds.bottom.toInt() + 1))
                }
                region.contains(event.x.toInt(), event.y.toInt())
            }
            val listener = listeners[if (hit != null) "setOnPolygonClickListener" else "setOnMapClickListener"] ?: return true
            if (hit != null) (listener as com.google.android.gms.maps.internal.zzbh).zzb(hit.delegate as com.google.android.gms.internal.maps.zzam)
            else (listener as com.google.android.gms.maps.internal.zzan).zzb(toLatLng(event.x, event.y))
            return true
        }
    }

    private const val TILE = 256.0
    private const val EARTH_RADIUS = 6378137.0
    private fun mercator(lat: Double) = ln(tan(PI / 4 + Math.toRadians(lat.coerceIn(-85.0, 85.0)) / 2)) / (2 * PI)
    private fun latitude(y: Double) = Math.toDegrees(2 * atan(exp(y * 2 * PI)) - PI / 2)
}
