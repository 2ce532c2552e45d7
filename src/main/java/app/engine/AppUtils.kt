/*
 * Gathers standalone helpers: Compose functions written directly against ComposerImpl groups and
 * remembered slots, text-selection geometry, trace detection through reflection, Maps
 * camera-update builders that go through a binder delegate, AWS SDK serde and HTTP engine helpers,
 * system-property parsing, array and list utilities, and hex conversion. Most functions are
 * independent and share state only through a few top-level fields. isTraceEnabled fills traceTag
 * and isTagEnabledMethod on its first reflective call, and getFilledRemoveIcon fills
 * removeIconCache. newCameraPosition and newLatLngBounds read cameraUpdateFactory, which has to be
 * assigned before either is called. The Compose functions must open and close their groups in
 * strictly matching order, and each remembered value in them is rebuilt on first composition or
 * when its keys report a change.
 */
package app.engine

import android.content.Context
import android.graphics.PorterDuff
import android.os.RemoteException
import android.os.Trace
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.invalidApplier
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.ramraid.R
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.OverscrollConfiguration
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.OverscrollEffect
import app.ui.WrappedLambda
import androidx.compose.foundation.NoOpOverscrollEffect
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.foundation.layout.RowScopeInstance
import aws.sdk.kotlin.runtime.config.profile.stripComments
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.input.pointer.AndroidPointerIconType
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.findParagraphByIndex
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.bridge.requireIndexInRangeInclusiveEnd
import app.capture.CaptureShareConfiguration
import app.groups.end
import app.login.LoginUtils
import aws.sdk.kotlin.runtime.config.profile.FileLine
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.xml.RestXmlErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.xml.XmlError
import aws.smithy.kotlin.runtime.awsprotocol.xml.XmlErrorDeserializer
import aws.smithy.kotlin.runtime.collections.Attributes
import aws.smithy.kotlin.runtime.collections.emptyAttributes
import aws.smithy.kotlin.runtime.http.engine.okhttp.OkHttpEngine
import aws.smithy.kotlin.runtime.http.engine.okhttp.OkHttpEngineConfig
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.xml.xmlTagReader
import aws.smithy.kotlin.runtime.telemetry.metrics.Histogram
import java.util.Objects
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.maps.BinderProxyCalls
import com.google.android.gms.internal.maps.zza
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdates
import com.google.android.gms.maps.internal.zzb
import com.google.android.gms.maps.model.RuntimeRemoteException
import kotlinx.coroutines.internal.Symbol
import app.bridge.FoundationCalls
import androidx.compose.runtime.internal.composableLambda
import app.bridge.Material3Calls
import app.bridge.UiTextCalls
import androidx.compose.ui.text.TextRange
import app.groups.endNode
import app.groups.updateKeyHash
import app.groups.startContent

/**
 * Tag read by reflection from Trace.TRACE_TAG_APP and passed to isTagEnabled; it stays 0 until
 * isTraceEnabled takes the reflection path.
 */
@JvmField
var traceTag: Long = 0

/**
 * Cached handle to Trace.isTagEnabled; once it is set, isTraceEnabled skips the direct
 * Trace.isEnabled call and always goes through reflection.
 */
@JvmField
var isTagEnabledMethod: Method? = null

/**
 * Filled by getFilledRemoveIcon so that later calls return the same instance without building the
 * path again.
 */
@JvmField
var removeIconCache: ImageVector? = null

/**
 * Delegate read by newCameraPosition and newLatLngBounds; while it is null,
 * getCameraUpdateFactoryInstance throws NullPointerException.
 */
@JvmField
var cameraUpdateFactory: zzb? = null

@JvmField
val defaultInstance: PointerIcon = AndroidPointerIconType(1008)

@JvmField
val EMPTY_BYTES = ByteArray(0)

@JvmField
val sharedInstance = m7.l_2(8)

/**
 * A fresh Symbol, so it is equal only to itself and never to null or to any caller value.
 */
@JvmField
val NULL_MARKER: Any = Symbol("NULL")

abstract class AppUtils(info: Function1<*, *>)

/**
 * Walks from view up through each parent that is itself a View and returns the first
 * LifecycleOwner stored under view_tree_lifecycle_owner. The walk stops at the first parent that
 * is not a View, and the result is null when no level holds an owner. setLifecycleOwner writes the
 * same tag.
 */
fun findLifecycleOwner(view: View): LifecycleOwner? {
    return generateSequence(view) { it.parent as? View }.mapNotNull { it.getTag(R.id.view_tree_lifecycle_owner) as? LifecycleOwner }.firstOrNull()
}

/**
 * Reads the ColorScheme currently provided through LocalColorScheme; because of the cast, any
 * Composer that is not a ComposerImpl throws ClassCastException.
 */
fun currentColors(composer: Composer): ColorScheme {
    val local: ProvidableCompositionLocal<*> = LocalColorScheme
    return (composer as ComposerImpl).consume(local) as ColorScheme
}

/**
 * Computes the x position of a selection handle at offset. The character whose bidi direction is
 * tested is offset itself when isStart differs from crossed; otherwise it is the one before
 * offset, clamped to 0. For example, an uncrossed end handle at 5 tests character 4. Whether that
 * run matches the paragraph direction decides which edge getHorizontalPosition reports.
 */
fun getLineOffset(layout: TextLayoutResult, offset: Int, isStart: Boolean, crossed: Boolean): Float {
    val sameDirection = layout.getBidiRunDirection(
        if ((isStart && !crossed) || (!isStart && crossed)) offset else Math.max(offset - 1, 0)
    ) == layout.getParagraphDirection(offset)

    val paragraphs = layout.multiParagraph
    paragraphs.requireIndexInRangeInclusiveEnd(offset)
    val length = paragraphs.intrinsics.annotatedString.length
    val infos = paragraphs.paragraphInfoList
    // An offset equal to the text length, which the inclusive-end check above allows, is sent
    // straight to the last paragraph. Any other offset is located with findParagraphByIndex, and
    // toLocalIndex converts it into that paragraph's own indexing.
    val info = infos[if (offset == length) infos.lastItemIndex() else findParagraphByIndex(infos, offset)] as ParagraphInfo
    return info.paragraph.getHorizontalPosition(with(info) { offset.toLocalIndex() }, sameDirection)
}

/**
 * Returns -1 for an empty list.
 */
fun List<*>.lastItemIndex(): Int = size - 1

/**
 * Fails with IllegalStateException when the coroutine context carries no frame clock;
 * withFrameMillis depends on this lookup.
 */
fun getMonotonicFrameClock(context: CoroutineContext): MonotonicFrameClock {
    return context[MonotonicFrameClock.Key] as MonotonicFrameClock? ?: error(
        "A MonotonicFrameClock is not available in this CoroutineContext. " +
                "Callers should supply an appropriate MonotonicFrameClock using withContext."
    )
}

fun getFilledRemoveIcon(): ImageVector {
    val cached = removeIconCache
    if (cached != null) {
        return cached
    }
    val builder = ImageVector.Builder("Filled.Remove", 24.dp, 24.dp, 24f, 24f)
    val fill = SolidColor(Color.Black)
    // The path traces a bar in the 24-unit viewport: from (19,13) left to (5,13), up to (5,11),
    // right by 14 to (19,11), down to (19,13), and then it closes.
    val nodes = arrayListOf(
        PathNode.MoveTo(19.0f, 13.0f),
        PathNode.HorizontalTo(5.0f),
        PathNode.RelativeVerticalTo(-2.0f),
        PathNode.RelativeHorizontalTo(14.0f),
        PathNode.RelativeVerticalTo(2.0f),
        PathNode.Close
    )
    builder.addPath(nodes, fill = fill)
    val icon = builder.build()
    removeIconCache = icon
    return icon
}

/**
 * Reads the Typography provided through LocalTypography; the same ComposerImpl cast applies as in
 * currentColors.
 */
fun currentTypography(composer: Composer): Typography {
    val local: ProvidableCompositionLocal<*> = LocalTypography
    return (composer as ComposerImpl).consume(local) as Typography
}

fun isTraceEnabled(): Boolean {
    try {
        // Trace.isEnabled is tried only while no reflective handle is cached. Where the platform
        // lacks it, the NoSuchMethodError or NoClassDefFoundError is swallowed and control falls
        // through to reflection.
        if (isTagEnabledMethod == null) {
            return Trace.isEnabled()
        }
    } catch (e: NoSuchMethodError) {
    } catch (e: NoClassDefFoundError) {
    }
    var enabled = false
    try {
        // The field and the method are looked up once; later calls reuse the cached tag and
        // handle.
        if (isTagEnabledMethod == null) {
            traceTag = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
            isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
        }
        enabled = isTagEnabledMethod!!.invoke(null, traceTag) as Boolean
    } catch (e: Exception) {
        // An exception thrown inside isTagEnabled is rethrown as is when it is a RuntimeException
        // and wrapped otherwise. Only lookup and access failures are logged, and those leave the
        // result false.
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

/**
 * True when an equals sign splits off a non-blank key. "a=b" and "a=" are true, "=b" and " =b" are
 * false because the key is blank, and "ab" is false.
 */
fun isKeyValuePair(text: String): Boolean {
    var result = false
    if (text.contains('=')) {
        val parts = text.split('=', limit = 2)
        if (parts.size == 2 && parts[0].trim().length > 0) {
            result = true
        }
    }
    return result
}

/**
 * True when the line, after stripComments and trimming, starts with '[' and ends with ']'; for
 * example "  [default]  " is true and "default" is false.
 */
internal fun FileLine.isBracketed(): Boolean {
    val text = content.stripComments().trim().toString()
    return text.startsWith('[') && text.endsWith(']')
}

fun <T> singleItemList(element: T): List<T> {
    return Collections.singletonList(element)
}

/**
 * Returns a list backed by the vararg array, or the shared empty list when no elements are passed.
 */
fun <T> listOfItems(vararg elements: T): List<T> {
    return if (elements.size > 0) elements.asList() else emptyList()
}

fun <T> newArrayList(vararg elements: T): ArrayList<T> {
    return if (elements.size == 0) ArrayList() else arrayListOf(*elements)
}

/**
 * Writes position into a parcel obtained from the factory delegate, sends it with transaction code
 * 7, and wraps the returned binder as a CameraUpdate. The reply is read before it is recycled.
 */
fun newCameraPosition(position: CameraPosition): CameraUpdate {
    try {
        val delegate: zza = getCameraUpdateFactoryInstance()
        val data = BinderProxyCalls.obtain(delegate)
        zzc.zze(data, position)
        val reply = BinderProxyCalls.transact(delegate, data, 7)
        val wrapped = IObjectWrapper.Stub.asInterface(reply.readStrongBinder())
        reply.recycle()
        return CameraUpdates.wrap(wrapped)
    } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
    }
}

fun newLatLngBounds(bounds: LatLngBounds?, padding: Int): CameraUpdate {
    // A null bounds fails before any binder work is done.
    if (bounds == null) {
        throw NullPointerException("bounds must not be null")
    }
    try {
        val delegate: zza = getCameraUpdateFactoryInstance()
        val data = BinderProxyCalls.obtain(delegate)
        zzc.zze(data, bounds)
        // The request is bounds followed by padding, sent with transaction code 10.
        data.writeInt(padding)
        val reply = BinderProxyCalls.transact(delegate, data, 10)
        val wrapped = IObjectWrapper.Stub.asInterface(reply.readStrongBinder())
        reply.recycle()
        return CameraUpdates.wrap(wrapped)
    } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
    }
}

/**
 * Normalizes by size: 0 gives the empty list, 1 gives a new singleton holding that element, and
 * two or more return the same list object.
 */
fun <T> opt(list: List<T>): List<T> {
    return when (list.size) {
        0 -> emptyList()
        1 -> singleItemList(list[0])
        else -> list
    }
}

@OptIn(ExperimentalFoundationApi::class)
fun rememberOverscrollEffect(composer: Composer): OverscrollEffect {
    val composerImpl = composer as ComposerImpl
    composerImpl.startReplaceableGroup(1809802212)
    composerImpl.startReplaceableGroup(-81138291)
    val context = composerImpl.consume(LocalContext) as Context
    val config = composerImpl.consume(LocalOverscrollConfiguration) as OverscrollConfiguration?

    val effect = if (config != null) {
        composerImpl.startReplaceableGroup(511388516)
        // The effect is rebuilt when the context or the configuration changes, or on first
        // composition while the slot still holds Composer.Empty.
        val hasKey = composerImpl.changed(context) or composerImpl.changed(config)
        var value = composerImpl.rememberedValue()

        // Every replaceable group opened here must be closed by a matching end(false) on each path.
        if (hasKey || value == Composer.Empty) {
            value = AndroidEdgeEffectOverscrollEffect(context, config)
            composerImpl.updateRememberedValue(value)
        }
        composerImpl.end(false)
        value as OverscrollEffect
    } else {
        // With no configuration, no inner group is opened, so only the two outer groups are closed
        // below.
        NoOpOverscrollEffect
    }
    composerImpl.end(false)
    composerImpl.end(false)

    return effect
}

/**
 * Parses the response bytes with XmlErrorDeserializer and copies the code, message and request id
 * into ErrorDetails; a null parse result throws DeserializationException.
 */
suspend fun ByteArray.deserializeRestXmlError(): ErrorDetails {
    // smithy 1.2 reads the <ErrorResponse> wrapper in XmlErrorDeserializer too, so no separate first try is left.
    val primary: RestXmlErrorDetails? = null

    val error: RestXmlErrorDetails = primary ?: run {
        val fallback = XmlErrorDeserializer.deserialize(xmlTagReader(this)) as XmlError?

        fallback ?: throw DeserializationException("Unable to deserialize RestXml error.")
    }

    return ErrorDetails(error.code, error.message, error.requestId)
}

/**
 * Maps the codes 3, 5, 9, 14, 15 and 16 to PorterDuff modes; any other value, negatives included,
 * returns the supplied fallback.
 */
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

/**
 * Reads duration as a packed Long: the upper bits hold the amount and the lowest bit selects the
 * unit. The value is converted to nanoseconds and recorded in seconds.
 */
fun Histogram<Double>.recordSeconds(duration: Long, attributes: Attributes = emptyAttributes()) {
    val v0 = duration shr 1
    // Odd values carry milliseconds, which are multiplied by a million. 9223372036854 is the
    // largest count whose product still fits in a Long, so anything beyond it is clamped to
    // Long.MAX_VALUE or Long.MIN_VALUE. Even values already hold nanoseconds.
    val nanos = if ((duration and 1L) != 0L) {
        when (v0) {
            in -9223372036854L..9223372036854L -> v0 * 1000000L
            else -> if (v0 > 0) Long.MAX_VALUE else Long.MIN_VALUE
        }
    } else {
        v0
    }

    // Example: duration 5 has its low bit set and v0 2, so 2 ms become 2,000,000 ns and 0.002 s is
    // recorded. Duration 4 gives 2 ns, recorded as 2e-9 s.
    record(nanos.toDouble() / 1000000000, attributes)
}

/**
 * Writes the tag that findLifecycleOwner reads; passing null clears it on this view, so the lookup
 * moves on to the parents.
 */
fun setLifecycleOwner(view: View, owner: LifecycleOwner?) {
    view.setTag(R.id.view_tree_lifecycle_owner, owner)
}

/**
 * Returns the property parsed as a Long. A missing property, or one blocked by a
 * SecurityException, yields defaultValue. Non-numeric text or a value outside minValue..maxValue
 * throws IllegalStateException; for example, "0" with bounds 1..10 throws.
 */
fun getSystemLongProperty(key: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
    val value = try {
        System.getProperty(key)
    } catch (e2: SecurityException) {
        null
    }

    // Only a value that is present gets range-checked; defaultValue is returned as given.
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

/**
 * The bounds are widened to Long and checked there, so the final toInt can't truncate a parsed
 * value. By default, values below 1 are rejected.
 */
fun getSystemIntProperty(key: String, defaultValue: Int, minValue: Int = 1, maxValue: Int = Integer.MAX_VALUE): Int {
    return getSystemLongProperty(key, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()
}

fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

// Adjusts this text range after the text covered by [range] is removed.
infix fun Long.coerceRange(range: Long): Long {
    // min and max normalize a reversed range, so the result always comes back in ascending order.
    var start = TextRange(this).min
    var end = TextRange(this).max

    // Ranges are half-open, so ones that merely touch, such as [2,8) and [8,10), count as not
    // overlapping.
    if (TextRange(range).min < TextRange(this).max && TextRange(this).min < TextRange(range).max) {
        // The removed text covers this range entirely, so it collapses to an empty range at the
        // removal start; [2,8) with [0,10) removed becomes [0,0).
        if (TextRange(range).min <= TextRange(this).min && TextRange(this).max <= TextRange(range).max) {
            start = TextRange(range).min
            end = start
        } else if (TextRange(this).min <= TextRange(range).min && TextRange(range).max <= TextRange(this).max) {
            end -= TextRange(range).length
        } else if (start < TextRange(range).max && TextRange(range).min <= start) {
            start = TextRange(range).min
            end -= TextRange(range).length
        } else {
            // The removal overlaps only the tail, so the end is cut at the removal start; [2,8)
            // minus [5,10) gives [2,5).
            end = TextRange(range).min
        }
    } else if (end > TextRange(range).min) {
        start -= TextRange(range).length
        end -= TextRange(range).length
    }

    return UiTextCalls.TextRange(start, end)
}

suspend fun <R> withFrameMillis(block: (Long) -> R): R {
    // Frame time is truncated to whole milliseconds; 16,666,667 ns reaches block as 16.
    return getMonotonicFrameClock(coroutineContext).withFrameNanos { block(it / 1_000_000L) }
}

fun getCameraUpdateFactoryInstance(): zzb {
    val factory = cameraUpdateFactory
    // Throws NullPointerException with this message while the factory is unassigned, so the !!
    // below never sees null.
    Objects.requireNonNull(factory, "CameraUpdateFactory is not initialized")
    return factory!!
}

/**
 * Shows a modal bottom sheet over a CaptureShareConfiguration. The configuration is copied into
 * remembered state, an effect built from onChange and that state is passed to launchedEffectForKey
 * with the state's current value as key, and the sheet content is a lambda given the state and
 * onDismiss. A ConfigurationDialogRestart built from the same arguments is registered for
 * recomposition.
 */
fun showConfigurationDialog(
    configuration: CaptureShareConfiguration,
    onChange: (CaptureShareConfiguration) -> Unit,
    onDismiss: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1845480939)
    // Compose change bits use three bits per parameter: configuration in 0xe, onChange in 0x70 and
    // onDismiss in 0x380. When the caller leaves a slot at zero, the composer is asked and 4
    // (changed) or 2 (same), shifted into that slot, is recorded; a non-zero slot is kept as
    // passed.
    var dirty = if (changed and 0xe == 0) {
        (if (composerImpl.changed(configuration)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onChange)) 32 else 16)
    }
    if (changed and 0x380 == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDismiss)) 256 else 128)
    }
    // 0x2db keeps the low force bit plus the unchanged bit and the top bit of each slot. 146 is 2
    // + 16 + 128, so the body is skipped only when all three arguments report unchanged and the
    // composer allows skipping.
    if (dirty and 0x2db == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val sheetState = Material3Calls.rememberModalBottomSheetState(true, composerImpl, 2)
        composerImpl.startReplaceableGroup(1157296644)
        val configurationChanged = composerImpl.changed(configuration)
        var stateValue = composerImpl.rememberedValue()
        val empty = Composer.Empty
        // A new configuration argument replaces the remembered state, which drops any edits held
        // in the old state.
        if (configurationChanged || stateValue == empty) {
            stateValue = mutableStateOf(configuration)
            composerImpl.updateRememberedValue(stateValue)
        }
        composerImpl.end(false)
        val state = stateValue as MutableState<*>
        val value = state.value as CaptureShareConfiguration
        composerImpl.startReplaceableGroup(-1204272394)
        // The effect object is rebuilt when onChange is a different instance or the state object
        // is replaced.
        val callbackChanged = composerImpl.changedInstance(onChange) or composerImpl.changed(state)
        var effectValue = composerImpl.rememberedValue()
        if (callbackChanged || effectValue == empty) {
            effectValue = ConfigurationDialogEffect(onChange, state, null)
            composerImpl.updateRememberedValue(effectValue)
        }
        val effect = effectValue as Function2<Any?, Any?, Any?>
        composerImpl.end(false)
        LoginUtils.launchedEffectForKey(value, effect, composerImpl)

        // dirty shr 6 and 0xe moves onDismiss's bits from the third slot into the first, which
        // lines them up with ModalBottomSheet's first parameter.
        Material3Calls.ModalBottomSheet(
            onDismiss,
            null, sheetState, null, 0L, 0L, 0.0f, 0L, null, null,
            composableLambda(composerImpl, -784420838, true, WrappedLambda(state, 3, onDismiss)),
            composerImpl, dirty shr 6 and 0xe, 6, 1018
        )
    }

    // endRestartGroup returns null when nothing in the body needs a restart, and then no restart
    // lambda is registered.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ConfigurationDialogRestart(configuration, onChange, onDismiss, changed, 11))
    }
}

fun createFromBuilder(configure: ((OkHttpEngineConfig.Builder) -> Unit)?): OkHttpEngine {
    val result: OkHttpEngine
    // Without a configure lambda the engine uses OkHttpEngineConfig.Default; otherwise the lambda
    // is handed to OkHttpEngineConfig.
    if (configure != null) {
        val builder = OkHttpEngineConfig.Builder()
        configure.invoke(builder)
        val options = OkHttpEngineConfig(configure)
        result = OkHttpEngine(options)
    } else {
        val options = OkHttpEngineConfig.Default
        result = OkHttpEngine(options)
    }
    return result
}

/**
 * Lays out a full-width row holding the label text and a switch. The Row layout is written out
 * inline: a measure policy, a reusable layout node and its setters, then the content. It uses the
 * same change-bit and skip scheme as showConfigurationDialog and registers LabeledToggleRestart
 * for recomposition.
 */
fun labeledToggle(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1686620980)
    var dirty = if (changed and 0xe == 0) {
        (if (composerImpl.changed(label)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (composerImpl.changed(checked)) 32 else 16)
    }
    val dirtyAll = if (changed and 0x380 == 0) {
        dirty or (if (composerImpl.changedInstance(onCheckedChange)) 256 else 128)
    } else {
        dirty
    }
    if (dirtyAll and 0x2db == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val modifier = Modifier.fillMaxWidth()
        val verticalAlignment = Alignment.CenterVertically
        composerImpl.startReplaceableGroup(693286680)
        // Arrangement.Start with vertical centering places the children left to right, each
        // centered vertically in the row.
        val measurePolicy = FoundationCalls.rowMeasurePolicy(Arrangement.Start, verticalAlignment, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val content = FoundationCalls.modifierMaterializerOf(modifier)
        if (composerImpl.applier !is Applier<*>) {
            invalidApplier()
            throw NullPointerException()
        }
        composerImpl.startReusableNode()
        // A node is created only while inserting; on recomposition the existing node is reused and
        // the setters below update it.
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash: ComposeUiNode.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written when inserting or when the remembered hash differs, so an
        // unchanged node skips that update.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            updateKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        startContent(composerImpl, content, composerImpl, 0, 2058660585)
        // Text gets the label's bits (dirtyAll and 0xe) and weight 1f, so it fills whatever width
        // the Switch leaves.
        Material3Calls.Text(
            label, with(RowScopeInstance) { Modifier.weight(1f) }, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            (composerImpl.consume(LocalTypography) as Typography).bodyLarge, composerImpl, dirtyAll and 0xe, 0, 65532
        )
        // checked and onCheckedChange move down one slot so they line up with Switch's first two
        // parameters.
        val shifted = dirtyAll shr 3
        Material3Calls.Switch(
            checked, onCheckedChange, null, null, false, null, null, composerImpl,
            (shifted and 0xe) or (shifted and 0x70), 124
        )
        endNode(composerImpl, false, true, false, false)
    }

    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(LabeledToggleRestart(label, checked, onCheckedChange, changed))
    }
}

/**
 * Unchecked cast: a state holding any other type throws ClassCastException.
 */
fun readConfiguration(state: MutableState<*>): CaptureShareConfiguration {
    return state.value as CaptureShareConfiguration
}

/**
 * Returns a new descriptor with the same kind and leaves the input descriptor's traits unchanged.
 * Collecting the traits into a set also merges traits that compare equal.
 */
fun AppUtils_hideConfigurationDialog(target: SdkFieldDescriptor, value: String): SdkFieldDescriptor {
    val kept = ArrayList<FieldTrait>()
    for (item in target.traits as Iterable<*>) {
        val trait = item as FieldTrait
        if (trait !is JsonSerialName) {
            kept.add(trait)
        }
    }
    // Any existing JsonSerialName trait is dropped first, so the result holds exactly one, carrying value.
    val traits = kept.toMutableSet()
    traits.add(JsonSerialName(value))
    return SdkFieldDescriptor(target.kind, traits)
}

/**
 * Only a trait whose class is exactly JsonSerialName matches, not a subclass. The first match's
 * name is returned, and IllegalArgumentException is thrown when there is none.
 */
fun getTraitValue(target: SdkFieldDescriptor): String {
    val trait = (target.traits as Iterable<*>)
        .firstOrNull { (it as FieldTrait).javaClass == JsonSerialName::class.java } as FieldTrait?
    return (trait as JsonSerialName?)?.name
        ?: throw IllegalArgumentException("Expected to find trait ${JsonSerialName::class} in $target but was not present.")
}

/**
 * index must be within 0..array.size. For example, [a,b,c] with index 1 and the values x and y
 * gives [a,x,y,b,c].
 */
fun insertTwo(array: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
    val result = arrayOfNulls<Any?>(array.size + 2)

    // Copy elements from `array` to `result`, but skip indices `index` and `index+1`
    System.arraycopy(array, 0, result, 0, index)
    System.arraycopy(array, index, result, index + 2, array.size - index)

    // Set the new elements at indices `index` and `index+1`
    result[index] = first
    result[index + 1] = second

    return result
}

/**
 * Needs index + 2 <= array.size. For example, [a,x,y,b,c] with index 1 gives [a,b,c].
 */
fun removeTwo(index: Int, array: Array<Any?>): Array<Any?> {
    // Create a new array two elements shorter than the input array
    val newArray = arrayOfNulls<Any?>(array.size - 2)

    // Copy elements from the input array to the new array, skipping the elements at indices index and index + 1
    System.arraycopy(array, 0, newArray, 0, index)
    System.arraycopy(array, index + 2, newArray, index, array.size - index - 2)

    return newArray
}

/**
 * Both branches return a new ArrayList, so callers may mutate the result.
 */
fun <T> mutableListOf(vararg os: T): ArrayList<T> {
    if (os.isEmpty()) {
        return ArrayList()
    }
    return arrayListOf(*os)
}

/**
 * Expects the list sorted in ascending order. It returns the index of a match, which may be any of
 * several equal elements, or -(insertion point + 1). Searching [1,3,5] for 4 moves low to 2, so
 * the result is -3.
 */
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
        // Infix ushr binds more loosely than +, so the sum is halved as an unsigned value and
        // stays correct even when low + high exceeds Int.MAX_VALUE.
        val mid = low + high ushr 1
        val midVal: T? = get(mid)
        val cmp = compareValues(midVal, element)

        if (cmp < 0) {
            low = mid + 1
        } else if (cmp > 0) {
            high = mid - 1
        } else {
            return mid // key found
        }
    }
    return -(low + 1) // key not found
}

// ListBuilder's fields are private to the standard library: its own build() does the same (read-only, or
// the shared empty list when nothing was added).
internal fun kotlin.collections.builders.ListBuilder<*>.finishBuilder(): List<*> = build()

/**
 * Accepts upper- and lowercase digits, so "0aFF" gives the bytes 10 and -1. Odd length, or any
 * character that is not a hex digit, throws IllegalArgumentException.
 */
fun String.hexToBytes(): ByteArray {
    if (length % 2 != 0) throw IllegalArgumentException("Expected a string of even length")
    val size = length / 2
    val bytes = ByteArray(size)
    for (i in 0 until size) {
        val offset = i * 2
        val high = Character.digit(this[offset], 16)
        val low = Character.digit(this[offset + 1], 16)
        if (high == -1 || low == -1) {
            throw IllegalArgumentException("input is not hexadecimal")
        }
        // high * 16 + low ranges from 0 to 255, and toByte wraps values above 127, so "ff" is
        // stored as -1.
        bytes[i] = (high * 16 + low).toByte()
    }
    return bytes
}

fun ByteArray.bytesToHex(): String {
    val hex = StringBuilder(size * 2)
    forEach {
        // Masking with 0xff turns a negative byte into 0..255, so -1 becomes 255 and prints as the
        // lowercase "ff".
        val i = 0xff and it.toInt()
        hex.append("0123456789abcdef"[i / 16]).append("0123456789abcdef"[i % 16])
    }
    return hex.toString()
}

/**
 * Returns a DefaultFlingBehavior remembered across recompositions, driven by a spline decay spec
 * derived from the current density.
 */
fun rememberMinSize(composer: Composer): FlingBehavior {
    val composerImpl = composer as ComposerImpl
    composerImpl.startReplaceableGroup(1107739818)
    composerImpl.startReplaceableGroup(904445851)
    val density = composerImpl.consume(LocalDensity) as Density
    val densityValue = density.density
    composerImpl.startReplaceableGroup(1157296644)
    val densityChanged = composerImpl.changed(densityValue)
    var decayValue = composerImpl.rememberedValue()
    val empty = Composer.Empty
    if (densityChanged || decayValue == empty) {
        val spec = SplineBasedFloatDecayAnimationSpec(density)
        decayValue = spec.generateDecayAnimationSpec<Float>()
        composerImpl.updateRememberedValue(decayValue)
    }
    composerImpl.end(false)
    val decay = decayValue as DecayAnimationSpec<Float>
    composerImpl.end(false)
    composerImpl.startReplaceableGroup(1157296644)
    // Keyed on the decay spec instance, so a density change, which yields a new spec above, also
    // yields a new fling behavior.
    val decayChanged = composerImpl.changed(decay)
    var behaviorValue = composerImpl.rememberedValue()
    if (decayChanged || behaviorValue == empty) {
        behaviorValue = DefaultFlingBehavior(decay)
        composerImpl.updateRememberedValue(behaviorValue)
    }
    composerImpl.end(false)
    val behavior = behaviorValue as DefaultFlingBehavior
    composerImpl.end(false)
    return behavior
}
