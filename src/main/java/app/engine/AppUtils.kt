package app.engine

import android.content.Context
import android.graphics.PorterDuff
import android.os.RemoteException
import android.os.Trace
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.login.x_2
import c0.b1_2
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.ramraid.R
import h0.b7_2
import h0.e1_2
import h0.e7_2
import h0.g1_2
import h0.g7_2
import h0.h6_2
import app.sync.ui.f1_2
import app.sync.ui.k1_2
import app.sync.ui.p3_2
import app.sync.ui.t2_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import o1.h1_2
import o1.p0_2
import app.ui.a2_2
import app.ui.b2_2
import app.ui.c2_2
import app.ui.i1_2
import app.ui.z1_2
import v1.a0_2
import x.c1_2
import x.d1_2
import x6.f0
import z.y_2
import z0.l0_2

@JvmField
var traceTag: Long = 0

@JvmField
var isTagEnabledMethod: Method? = null

@JvmField
var removeIconCache: d1.e_2? = null

@JvmField
var cameraUpdateFactory: g9.b_2? = null

@JvmField
val defaultInstance = i1.a_2(1008)

@JvmField
val EMPTY_BYTES = ByteArray(0)

@JvmField
val sharedInstance = m7.l_2(8)

@JvmField
val NULL_MARKER = m3.u_2("NULL", 12)

abstract class AppUtils(info: Function1<*, *>)

fun findLifecycleOwner(view: View): LifecycleOwner? {
    return qc.j_2.e0(qc.j_2.g0(qc.k_2.d0(view, i2.h_2.D), i2.h_2.E)) as LifecycleOwner?
}

fun currentColors(composer: j0.j_2): e1_2 {
    val local: p3_2 = g1_2.a
    return (composer as j0.z_2).l(local) as e1_2
}

fun getLineOffset(layout: a0_2, offset: Int, isStart: Boolean, crossed: Boolean): Float {
    // The character examined is offset when the start is not crossed or the end is crossed.
    // Otherwise it is the previous character, clamped at 0.
    val sameDirection = layout.a(
        if ((isStart && !crossed) || (!isStart && crossed)) offset else Math.max(offset - 1, 0)
    ) == layout.n(offset)

    val paragraphs = layout.b
    paragraphs.c(offset)
    val length = paragraphs.a.a.length
    val infos = paragraphs.h
    // An offset equal to the text length has no character of its own, so the last paragraph is
    // used.
    val info = infos[if (offset == length) infos.lastItemIndex() else x8.a_2.Z(offset, infos)] as v1.m_2
    return info.a.c(info.b(offset), sameDirection)
}

fun List<*>.lastItemIndex(): Int = size - 1

fun getMonotonicFrameClock(context: CoroutineContext): f1_2 {
    return context[hd.n_2.z] as f1_2? ?: error(
        "A MonotonicFrameClock is not available in this CoroutineContext. " +
                "Callers should supply an appropriate MonotonicFrameClock using withContext."
    )
}

fun getFilledRemoveIcon(): d1.e_2 {
    // The icon is built on first use and then reused from the global cache.
    val cached = removeIconCache
    if (cached != null) {
        return cached
    }
    val builder = d1.d_2("Filled.Remove")
    val fill = l0_2(z0.q_2.b)
    val nodes = arrayListOf(
        d1.k_2(19.0f, 13.0f),
        d1.i_2(5.0f),
        d1.q_2(-2.0f),
        d1.n_2(14.0f),
        d1.q_2(2.0f),
        d1.g_2.b
    )
    d1.d_2.a(builder, nodes, fill)
    val icon = builder.b()
    removeIconCache = icon
    return icon
}

fun currentTypography(composer: j0.j_2): e7_2 {
    val local: p3_2 = g7_2.a
    return (composer as j0.z_2).l(local) as e7_2
}

fun isTraceEnabled(): Boolean {
    try {
        // Trace.isEnabled is tried only until reflection has been cached. On platforms without it,
        // the errors below fall through to reflection.
        if (isTagEnabledMethod == null) {
            return Trace.isEnabled()
        }
    } catch (e: NoSuchMethodError) {
    } catch (e: NoClassDefFoundError) {
    }
    var enabled = false
    try {
        if (isTagEnabledMethod == null) {
            // The tag and method are looked up once and kept in globals for later calls.
            traceTag = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
            isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
        }
        enabled = isTagEnabledMethod!!.invoke(null, traceTag) as Boolean
    } catch (e: Exception) {
        // An exception thrown by isTagEnabled itself is rethrown unwrapped. Reflection failures
        // are only logged, and the result stays false.
        if (e is InvocationTargetException) {
            val cause = e.cause
            if (cause is RuntimeException) {
                throw cause
            }
            throw RuntimeException(cause)
        }
        Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
    }
    return enabled
}

fun isKeyValuePair(text: String): Boolean {
    var result = false
    if (text.contains('=')) {
        val parts = text.split('=', limit = 2)
        // "=x" and " =x" fail because the key is blank. "a=" passes, and "a=b=c" splits only at
        // the first '='.
        if (parts.size == 2 && parts[0].trim().length > 0) {
            result = true
        }
    }
    return result
}

fun i5.n_2.isBracketed(): Boolean {
    val text = f0.d0(b).trim().toString()
    return text.startsWith('[') && text.endsWith(']')
}

fun <T> singleItemList(element: T): List<T> {
    return Collections.singletonList(element)
}

fun <T> listOfItems(vararg elements: T): List<T> {
    return if (elements.size > 0) elements.asList() else emptyList()
}

fun <T> newArrayList(vararg elements: T): ArrayList<T> {
    return if (elements.size == 0) ArrayList() else ArrayList(yb.l_2(elements, true))
}

fun newCameraPosition(position: CameraPosition): z7.h_2 {
    try {
        val delegate: a9.a_2 = getCameraUpdateFactoryInstance()
        val data = delegate.d()
        d9.i_2.a(data, position)
        val reply = delegate.b(data, 7)
        val wrapped = y8.b_2.g(reply.readStrongBinder())
        reply.recycle()
        return z7.h_2(wrapped)
    } catch (e: RemoteException) {
        // RemoteException is checked, so it is rethrown wrapped in an unchecked exception.
        throw androidx.fragment.app.a0_2(e)
    }
}

fun newLatLngBounds(bounds: LatLngBounds?, padding: Int): z7.h_2 {
    // A null bounds fails before any remote call is made.
    if (bounds == null) {
        throw NullPointerException("bounds must not be null")
    }
    try {
        val delegate: a9.a_2 = getCameraUpdateFactoryInstance()
        val data = delegate.d()
        d9.i_2.a(data, bounds)
        // The parcel is read in write order: bounds first, then padding.
        data.writeInt(padding)
        val reply = delegate.b(data, 10)
        val wrapped = y8.b_2.g(reply.readStrongBinder())
        reply.recycle()
        return z7.h_2(wrapped)
    } catch (e: RemoteException) {
        throw androidx.fragment.app.a0_2(e)
    }
}

fun <T> opt(list: List<T>): List<T> {
    return when (list.size) {
        0 -> emptyList()
        // Lists of size 0 or 1 are replaced by immutable ones. Longer lists are returned as they
        // are.
        1 -> singleItemList(list[0])
        else -> list
    }
}

fun rememberOverscrollEffect(composer: j0.j_2): c2_2 {
    val composerImpl = composer as j0.z_2
    composerImpl.i0(1809802212)
    composerImpl.i0(-81138291)
    val context = composerImpl.l(p0_2.b) as Context
    val config = composerImpl.l(b2_2.a) as a2_2?

    val effect = if (config != null) {
        composerImpl.i0(511388516)
        val hasKey = composerImpl.f(context) or composerImpl.f(config)
        var value = composerImpl.K()

        // Every i0 group opened here must be closed by a matching u(false) on each path.
        if (hasKey || value == hd.n_2.y) {
            value = u.j_2(context, config)
            composerImpl.w0(value)
        }
        composerImpl.u(false)
        value as c2_2
    } else {
        // Without a configuration, a shared value is returned and nothing is remembered.
        z1_2.a
    }
    composerImpl.u(false)
    composerImpl.u(false)

    return effect
}

suspend fun ByteArray.deserializeRestXmlError(): h6.a_2 {
    val primary = j6.b_2.a.a(n7.e_2(this, true)) as j6.g_2?

    val error: j6.d_2 = primary ?: run {
        val fallback = j6.f_2.a(n7.e_2(this, true)) as j6.e_2?

        fallback ?: throw k7.a_2("Unable to deserialize RestXml error.")
    }

    return h6.a_2(error.b(), error.a(), error.c())
}

fun PorterDuffMode(i: Int, finish: PorterDuff.Mode): PorterDuff.Mode {
    val finish = when (i) {
        3 -> PorterDuff.Mode.SRC_OVER
        5 -> PorterDuff.Mode.SRC_IN
        9 -> PorterDuff.Mode.SRC_ATOP
        14 -> PorterDuff.Mode.MULTIPLY
        15 -> PorterDuff.Mode.SCREEN
        16 -> PorterDuff.Mode.ADD
        else -> finish
    }
    return finish
}

fun t7.a_2.recordSeconds(duration: Long, attributes: w7.b_2 = w7.n_2.w) {
    // The low bit of duration selects the unit: when set, v0 counts milliseconds, otherwise
    // nanoseconds. For 5, v0 is 2 ms, which is 2,000,000 ns or 0.002 s. For 4, v0 is 2 ns.
    val v0 = duration shr 1
    val nanos = if ((duration and 1L) != 0L) {
        // These bounds are Long.MAX_VALUE / 1,000,000, so the multiply cannot overflow. Values
        // outside them saturate to the Long limits.
        when (v0) {
            in -9223372036854L..9223372036854L -> v0 * 1000000L
            else -> if (v0 > 0) Long.MAX_VALUE else Long.MIN_VALUE
        }
    } else {
        v0
    }

    nanos.toDouble() / 1000000000
}

fun setLifecycleOwner(view: View, owner: LifecycleOwner?) {
    view.setTag(R.id.view_tree_lifecycle_owner, owner)
}

fun getSystemLongProperty(key: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
    val value = try {
        System.getProperty(key)
    } catch (e2: SecurityException) {
        null
    }

    val result = if (value != null) {
        val parsed = value.toLongOrNull()
            ?: error("System property '$key' has unrecognized value '$value'")
        check(minValue <= parsed && parsed <= maxValue) {
            "System property '$key' should be in range $minValue..$maxValue, but is '$parsed'"
        }
        parsed
    } else {
        defaultValue
    }

    return result
}

fun getSystemIntProperty(key: String, defaultValue: Int, minValue: Int = 1, maxValue: Int = Integer.MAX_VALUE): Int {
    // Both bounds come from Int values, so a value that passes the check fits back into Int.
    return getSystemLongProperty(key, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()
}

fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

// Adjusts this text range after the text covered by [range] is removed.
infix fun Long.coerceRange(range: Long): Long {
    var start = v1.b0_2.f(this)
    var end = v1.b0_2.e(this)

    // Overlap test: range starts before this ends, and this starts before range ends. Touching
    // ranges, such as [2,4) and [4,6), do not count as overlapping.
    if (v1.b0_2.f(range) < v1.b0_2.e(this) && v1.b0_2.f(this) < v1.b0_2.e(range)) {
        // When range covers all of this, the text is gone, so this collapses to an empty range at
        // range's start.
        if (v1.b0_2.f(range) <= v1.b0_2.f(this) && v1.b0_2.e(this) <= v1.b0_2.e(range)) {
            start = v1.b0_2.f(range)
            end = start
        } else if (v1.b0_2.f(this) <= v1.b0_2.f(range) && v1.b0_2.e(range) <= v1.b0_2.e(this)) {
            end -= v1.b0_2.d(range)
        } else if (start < v1.b0_2.e(range) && v1.b0_2.f(range) <= start) {
            start = v1.b0_2.f(range)
            end -= v1.b0_2.d(range)
        } else {
            // When range straddles this end, the end is cut back to range's start. For this [2,6)
            // and range [4,9), the result is [2,4).
            end = v1.b0_2.f(range)
        }
    } else if (end > v1.b0_2.f(range)) {
        start -= v1.b0_2.d(range)
        end -= v1.b0_2.d(range)
    }

    return b1_2.i(start, end)
}

suspend fun <R> withFrameMillis(block: (Long) -> R): R {
    return getMonotonicFrameClock(coroutineContext).C(block)
}

fun getCameraUpdateFactoryInstance(): g9.b_2 {
    val factory = cameraUpdateFactory
    // cameraUpdateFactory must be assigned before any camera update is built.
    tc.b0_2.w(factory, "CameraUpdateFactory is not initialized")
    return factory!!
}

fun showConfigurationDialog(
    configuration: ob.a0_2,
    onChange: (ob.a0_2) -> Unit,
    onDismiss: () -> Unit,
    composer: j0.j_2,
    changed: Int
) {
    val composerImpl = composer as j0.z_2
    composerImpl.j0(-1845480939)
    var dirty = if (changed and 0xe == 0) {
        (if (composerImpl.f(configuration)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (composerImpl.h(onChange)) 32 else 16)
    }
    if (changed and 0x380 == 0) {
        dirty = dirty or (if (composerImpl.h(onDismiss)) 256 else 128)
    }
    // Each parameter takes three bits of dirty: 4 means changed, 2 means the same. The mask equals
    // 146 only when all three are unchanged, and then the body is skipped.
    if (dirty and 0x2db == 146 && composerImpl.H()) {
        composerImpl.d0()
    } else {
        val sheetState = b1_2.D(true, composerImpl, 2)
        composerImpl.i0(1157296644)
        val configurationChanged = composerImpl.f(configuration)
        var stateValue = composerImpl.K()
        val empty = hd.n_2.y
        // State is recreated whenever configuration changes, so outside edits to the state are
        // dropped on a new configuration.
        if (configurationChanged || stateValue == empty) {
            stateValue = d5.q_2.O(configuration)
            composerImpl.w0(stateValue)
        }
        composerImpl.u(false)
        val state = stateValue as k1_2
        val value = state.value as ob.a0_2
        composerImpl.i0(-1204272394)
        val callbackChanged = composerImpl.h(onChange) or composerImpl.f(state)
        var effectValue = composerImpl.K()
        if (callbackChanged || effectValue == empty) {
            effectValue = rb.f1_2(onChange, state, null)
            composerImpl.w0(effectValue)
        }
        val effect = effectValue as Function2<Any?, Any?, Any?>
        composerImpl.u(false)
        b6.c2_2.e(value, effect, composerImpl)

        b1_2.f(
            onDismiss,
            null, sheetState, null, 0L, 0L, 0.0f, 0L, null, null,
            v7.t_2.r(composerImpl, -784420838, i1_2(state, 3, onDismiss)),
            composerImpl, dirty shr 6 and 0xe, 6, 1018
        )
    }

    val scope = composerImpl.y()
    if (scope != null) {
        // The restart lambda re-runs this function with the same arguments when the scope is
        // invalidated.
        scope.d = y_2(configuration, onChange, onDismiss, changed, 11)
    }
}

fun createFromBuilder(configure: ((u6.s_2) -> Unit)?): u6.r_2 {
    val result: u6.r_2
    if (configure != null) {
        val builder = u6.s_2()
        configure.invoke(builder)
        val options = u6.t_2(builder)
        result = u6.r_2(options)
    } else {
        // With no configure block, the shared default options are used and no builder is created.
        val options = u6.t_2.l
        result = u6.r_2(options)
    }
    return result
}

fun labeledToggle(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    composer: j0.j_2,
    changed: Int
) {
    val composerImpl = composer as j0.z_2
    composerImpl.j0(-1686620980)
    var dirty = if (changed and 0xe == 0) {
        (if (composerImpl.f(label)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (composerImpl.g(checked)) 32 else 16)
    }
    val dirtyAll = if (changed and 0x380 == 0) {
        dirty or (if (composerImpl.h(onCheckedChange)) 256 else 128)
    } else {
        dirty
    }
    if (dirtyAll and 0x2db == 146 && composerImpl.H()) {
        composerImpl.d0()
    } else {
        val modifier = androidx.compose.foundation.layout.c_2.c(u0.j_2.c)
        val verticalAlignment = r7.h_2.N
        composerImpl.i0(693286680)
        val measurePolicy = c1_2.a(x.k_2.a, verticalAlignment, composerImpl)
        composerImpl.i0(-1323940314)
        val compositeKeyHash = composerImpl.N
        val localMap = composerImpl.o()
        val constructor = n1.h_2.b
        val content = androidx.compose.ui.layout.a_2.n(modifier)
        if (composerImpl.a !is j0.d_2) {
            x_2.J()
            throw NullPointerException()
        }
        composerImpl.l0()
        if (composerImpl.M) {
            composerImpl.n(constructor)
        } else {
            composerImpl.y0()
        }
        x_2.a0(composerImpl, measurePolicy, n1.h_2.f)
        x_2.a0(composerImpl, localMap, n1.h_2.e)
        val setCompositeKeyHash: d1.x_2 = n1.h_2.i
        if (composerImpl.M || composerImpl.K() != compositeKeyHash) {
            m7.k_2.t(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        m7.k_2.u(0, content, t2_2(composerImpl), composerImpl, 2058660585)
        b7_2.b(
            label, d1_2.a(x.e1_2.a), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            (composerImpl.l(g7_2.a) as e7_2).j, composerImpl, dirtyAll and 0xe, 0, 65532
        )
        // checked and onCheckedChange move down one slot so they line up with h6_2.a's first two
        // parameters.
        val shifted = dirtyAll shr 3
        h6_2.a(
            checked, onCheckedChange, null, null, false, null, null, composerImpl,
            (shifted and 0xe) or (shifted and 0x70), 124
        )
        m7.k_2.y(composerImpl, false, true, false, false)
    }

    val scope = composerImpl.y()
    if (scope != null) {
        scope.d = e0.a0_2(label, checked, onCheckedChange, changed)
    }
}

fun readConfiguration(state: k1_2): ob.a0_2 {
    return state.value as ob.a0_2
}

fun AppUtils_hideConfigurationDialog(target: k7.k_2, value: String): k7.k_2 {
    val kept = ArrayList<k7.f_2>()
    for (item in target.c as Iterable<*>) {
        val trait = item as k7.f_2
        if (trait !is l7.d_2) {
            kept.add(trait)
        }
    }
    // Any existing l7.d_2 trait is dropped first, so the result holds exactly one, carrying value.
    val traits = kept.toMutableSet()
    traits.add(l7.d_2(value))
    return k7.k_2(target.a, traits)
}

fun getTraitValue(target: k7.k_2): String {
    val trait = (target.c as Iterable<*>)
        .firstOrNull { (it as k7.f_2).javaClass == l7.d_2::class.java } as k7.f_2?
    return (trait as l7.d_2?)?.a
        ?: throw IllegalArgumentException("Expected to find trait ${l7.d_2::class} in $target but was not present.")
}

fun insertTwo(array: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
    val result = arrayOfNulls<Any?>(array.size + 2)

    // Copy elements from `array` to `result`, but skip indices `index` and `index+1`
    System.arraycopy(array, 0, result, 0, index)
    // index must be in 0..array.size, or arraycopy throws. For [a,b,c] at index 1, the result is
    // [a,first,second,b,c].
    System.arraycopy(array, index, result, index + 2, array.size - index)

    // Set the new elements at indices `index` and `index+1`
    result[index] = first
    result[index + 1] = second

    return result
}

fun removeTwo(index: Int, array: Array<Any?>): Array<Any?> {
    // Create a new array two elements shorter than the input array
    val newArray = arrayOfNulls<Any?>(array.size - 2)

    // Copy elements from the input array to the new array, skipping the elements at indices index and index + 1
    System.arraycopy(array, 0, newArray, 0, index)
    // array must hold at least two elements, and index can be at most size - 2. For [a,x,y,b] at
    // index 1, the result is [a,b].
    System.arraycopy(array, index + 2, newArray, index, array.size - index - 2)

    return newArray
}

fun <T> mutableListOf(vararg os: T): ArrayList<T> {
    if (os.isEmpty()) {
        return ArrayList()
    }
    return ArrayList(yb.l_2(os, true))
}

fun <T : Comparable<T>> ArrayList<T>.binarySearch(element: T): Int {
    val toIndex = size
    if (toIndex < 0) {
        throw IllegalArgumentException("fromIndex (0) is greater than toIndex ($toIndex).")
    }
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }

    var low = 0
    var high = toIndex - 1

    while (low <= high) {
        // The + binds before ushr, so this is (low + high) ushr 1. The unsigned shift keeps mid
        // correct even if the sum passes Int.MAX_VALUE.
        val mid = low + high ushr 1
        val midVal: T? = get(mid)
        val cmp = x_2.t(midVal, element)

        if (cmp < 0) {
            low = mid + 1
        } else if (cmp > 0) {
            high = mid - 1
        } else {
            return mid // key found
        }
    }
    // The list must be sorted ascending. A miss returns -(insertion point + 1): searching [1,3,5]
    // for 4 gives -3.
    return -(low + 1) // key not found
}

fun zb.a_2.finishBuilder(): zb.a_2 {
    if (A != null) throw IllegalStateException()
    r()
    z = true
    // When y is not positive, the shared zb.a_2.C is returned instead of this.
    return if (y > 0) this else zb.a_2.C
}

fun String.hexToBytes(): ByteArray {
    if (length % 2 != 0) throw IllegalArgumentException("Expected a string of even length")
    val size = length / 2
    val bytes = ByteArray(size)
    for (i in 0 until size) {
        val offset = i * 2
        val high = Character.digit(this[offset], 16)
        val low = Character.digit(this[offset + 1], 16)
        // Character.digit accepts either letter case and returns -1 for anything else. For
        // example, "0aFF" becomes 0x0a, 0xff.
        if (high == -1 || low == -1) {
            throw IllegalArgumentException("input is not hexadecimal")
        }
        bytes[i] = (high * 16 + low).toByte()
    }
    return bytes
}

fun ByteArray.bytesToHex(): String {
    val hex = StringBuilder(size * 2)
    forEach {
        // The mask turns negative bytes into 0..255, so -1 becomes "ff". Output is always
        // lowercase.
        val i = 0xff and it.toInt()
        hex.append("0123456789abcdef"[i / 16]).append("0123456789abcdef"[i % 16])
    }
    return hex.toString()
}

fun rememberMinSize(composer: j0.j_2): v.k_2 {
    val composerImpl = composer as j0.z_2
    composerImpl.i0(1107739818)
    composerImpl.i0(904445851)
    val density = composerImpl.l(h1_2.e) as h2.b_2
    val densityValue = density.c()
    composerImpl.i0(1157296644)
    val densityChanged = composerImpl.f(densityValue)
    var decayValue = composerImpl.K()
    val empty = hd.n_2.y
    // A density change rebuilds the decay. The new decay then fails the equality check below, so
    // the behavior is rebuilt too.
    if (densityChanged || decayValue == empty) {
        val spec = s.d1_2(density)
        decayValue = t.w_2(spec)
        composerImpl.w0(decayValue)
    }
    composerImpl.u(false)
    val decay = decayValue as t.w_2
    composerImpl.u(false)
    composerImpl.i0(1157296644)
    val decayChanged = composerImpl.f(decay)
    var behaviorValue = composerImpl.K()
    if (decayChanged || behaviorValue == empty) {
        behaviorValue = v.k_2(decay)
        composerImpl.w0(behaviorValue)
    }
    composerImpl.u(false)
    val behavior = behaviorValue as v.k_2
    composerImpl.u(false)
    return behavior
}
