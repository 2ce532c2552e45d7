/*
 * Exercises helpers in LoginUtils, HomeScreen and app.engine by comparing them with the libraries
 * they mirror: RecyclerView scrollbar figures against the list's own, Compose colour and geometry
 * values, the hex codec, a camera-update call through a fake binder, and string and array helpers.
 * The scrollbar test lays out a real list under Robolectric and captures the RecyclerView.State
 * the framework passes in, so the helpers see exactly the same state. The camera test replaces the
 * global cameraUpdateFactory and sets it back to null at the end.
 */
package app.login

import android.content.Context
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.colorspace.Illuminant
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.engine.bytesToHex
import app.engine.cameraUpdateFactory
import app.engine.hexToBytes
import app.engine.insertTwo
import app.engine.isKeyValuePair
import app.engine.newLatLngBounds
import app.engine.removeTwo
import app.home.HomeScreen
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.internal.zzb
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.ramraid.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The library members inside LoginUtils, AppUtils and HomeScreen, one test per library family. */
@RunWith(RobolectricTestRunner::class)
class LibraryMembersTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** RecyclerView's ScrollbarHelper figures, against the library's own for the same laid-out list. */
    @Test
    fun recyclerViewScrollbarFigures() {
        var state: RecyclerView.State? = null
        val layout = object : LinearLayoutManager(context) {
            // Records the State the list passes during its own offset computation, because the
            // helpers need that exact object and it cannot be reached otherwise.
            override fun computeVerticalScrollOffset(s: RecyclerView.State) = super.computeVerticalScrollOffset(s.also { state = it })
        }
        val list = RecyclerView(context).apply {
            layoutManager = layout
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, type: Int) =
                    object : RecyclerView.ViewHolder(View(context).apply { layoutParams = RecyclerView.LayoutParams(100, 50) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = 20
            }
            measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            layout(0, 0, 100, 200)
            // Scrolling 130 pixels puts row 2 at the top with 30 pixels cut off, and rows 2 to 6
            // are then at least partly visible.
            scrollBy(0, 130)
        }
        val offset = list.computeVerticalScrollOffset()
        val helper = OrientationHelper.createVerticalHelper(layout)
        val first = layout.getChildAt(0)
        val last = layout.getChildAt(layout.childCount - 1)
        val s = state!!
        // With this flag true, the helpers must give the same figures that RecyclerView reports
        // through its LinearLayoutManager.
        assertEquals(offset, LoginUtils.computeScrollOffset(s, helper, first, last, layout, true, false))
        assertEquals(list.computeVerticalScrollExtent(), LoginUtils.computeScrollExtent(s, helper, first, last, layout, true))
        assertEquals(list.computeVerticalScrollRange(), LoginUtils.computeScrollRange(s, helper, first, last, layout, true))
        // With the flag false, the figures count items: the first visible index is 2, the range is
        // the item count of 20, and the extent is 6 - 2 + 1 = 5 rows.
        assertEquals(listOf(2, 20, 5), listOf(LoginUtils.computeScrollOffset(s, helper, first, last, layout, false, false),
            LoginUtils.computeScrollRange(s, helper, first, last, layout, false), LoginUtils.computeScrollExtent(s, helper, first, last, layout, false)))
        // A null first child yields 0 instead of an error.
        assertEquals(0, LoginUtils.computeScrollOffset(s, helper, null, last, layout, true, false))
    }

    /** Biometric error strings, colour-space white points, lerp and rounding. */
    @Test
    fun biometricColourAndMathHelpers() {
        // Code 9 maps to the lockout string, an unknown code such as 99 falls back to the default
        // message, and a null context gives an empty string.
        assertEquals(context.getString(R.string.fingerprint_error_lockout), LoginUtils.getBiometricErrorString(context, 9))
        assertEquals(context.getString(R.string.default_error_msg), LoginUtils.getBiometricErrorString(context, 99))
        assertEquals("", LoginUtils.getBiometricErrorString(null, 7))

        assertEquals(listOf(Illuminant.C, Illuminant.D50, Illuminant.D60, Illuminant.D65),
            listOf(HomeScreen.whitePointC, HomeScreen.whitePointD50, HomeScreen.whitePointD60, HomeScreen.whitePointD65))
        val d50 = Illuminant.D50
        // The reference white is D50 scaled so that Y is 1: x/y, 1 and (1 - x - y)/y.
        assertArrayEquals(floatArrayOf(d50.x / d50.y, 1f, (1f - d50.x - d50.y) / d50.y), HomeScreen.referenceWhiteXyz, 1e-5f)

        assertEquals(2.5f, LoginUtils.lerp(0f, 10f, 0.25f))
        // 0.26 of 10 is 2.6, which rounds to 3.
        assertEquals(3, LoginUtils.lerpInt(0, 10, 0.26f))
        // A fraction of 2 would overshoot Int.MAX_VALUE, and the result is held at Int.MAX_VALUE.
        assertEquals(Int.MAX_VALUE, LoginUtils.lerpInt(0, Int.MAX_VALUE, 2f))
        assertThrows(IllegalArgumentException::class.java) { LoginUtils.roundToInt(Float.NaN) }
        assertEquals(2, LoginUtils.ceilToInt(1.2f))
        // centerOffset halves a packed Size, so 10 by 20 gives the point 5,10, also as a packed
        // Long.
        assertEquals(Offset(5f, 10f).packedValue, LoginUtils.centerOffset(Size(10f, 20f).packedValue))
        assertEquals(Offset(1f, -2f).packedValue, LoginUtils.packFloatsToLong(1f, -2f))
    }

    /** Tink's hex codec, the camera-update factory's binder call, and the string and array helpers. */
    @Test
    fun hexCameraAndStringHelpers() {
        assertArrayEquals(byteArrayOf(10, -1), "0aFF".hexToBytes())
        assertEquals("0aff", byteArrayOf(10, -1).bytesToHex())
        // An odd length or a non-hex character throws IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { "abc".hexToBytes() }
        assertThrows(IllegalArgumentException::class.java) { "zz".hexToBytes() }

        val result = Binder()
        var call = ""
        val factory = object : Binder() {
            // The fake binder checks the interface token, reads the optional bounds parcel and
            // then the padding, records them, and replies with the binder the returned update must
            // hold.
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate")
                val bounds = if (data.readInt() != 0) LatLngBounds.CREATOR.createFromParcel(data) else null
                call = "$code ${bounds?.northeast?.latitude} ${data.readInt()}"
                reply!!.writeNoException()
                reply.writeStrongBinder(result)
                return true
            }
        }
        // While cameraUpdateFactory is unset, the call fails with NullPointerException.
        assertThrows(NullPointerException::class.java) { newLatLngBounds(LatLngBounds(LatLng(1.0, 2.0), LatLng(3.0, 4.0)), 8) }
        cameraUpdateFactory = zzb::class.java.getDeclaredConstructor(IBinder::class.java).apply { isAccessible = true }.newInstance(factory)
        val update = newLatLngBounds(LatLngBounds(LatLng(1.0, 2.0), LatLng(3.0, 4.0)), 8)
        // Transaction code 10 arrives carrying the bounds, whose north-east latitude is 3.0, and
        // padding 8.
        assertEquals("10 3.0 8", call)
        assertEquals(result, update.zza().asBinder())
        assertThrows(NullPointerException::class.java) { newLatLngBounds(null, 8) }
        // Reset so that other tests see the factory unset again.
        cameraUpdateFactory = null

        // Characters alternate starting with the first string, and the first string's extra
        // character goes last; a second string longer than the first is rejected.
        assertEquals("adbec", LoginUtils.interleave("abc", "de"))
        assertThrows(IllegalArgumentException::class.java) { LoginUtils.interleave("a", "bcd") }
        // Returns the first position of any delimiter, 1 for the '=' here, or the string length 5
        // when none occurs.
        assertEquals(listOf(1, 5), listOf(LoginUtils.indexOfAny("a=b;c", ";", "="), LoginUtils.indexOfAny("abcde", "#")))
        val keys = mutableListOf<String>()
        // The text before the delimiter goes to the callback, and the text after it is returned.
        assertEquals("v", LoginUtils.consumeUntilDelimiter("k: v", ": ") { keys += it })
        assertEquals(listOf("k"), keys)
        // A pair needs a non-blank key before the first '='; an empty value still counts.
        assertEquals(listOf(true, true, false), listOf("a=b=c", "a=", " =x").map { isKeyValuePair(it) })
        // insertTwo places both values at the index and shifts later elements; removeTwo takes the
        // two out again from that index.
        assertEquals(listOf("a", 1, 2, "b"), insertTwo(arrayOf("a", "b"), 1, 1, 2).toList())
        assertEquals(listOf("a", "b"), removeTwo(1, arrayOf("a", 1, 2, "b")).toList())
    }
}
