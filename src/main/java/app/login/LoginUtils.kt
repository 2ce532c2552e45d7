/*
 * Gathers static helpers in the companion object of an abstract class, reached by callers as
 * LoginUtils members: RecyclerView scrollbar arithmetic, NaN-checked rounding and interpolation,
 * string and list slicing checks, Compose effect and composition-local helpers, Cognito
 * error-response mapping, and a tracing wrapper around loading shared AWS config. The largest
 * member, LoginScreen, drives ComposerImpl directly. It remembers eleven MutableState holders in a
 * fixed order, then switches between a credentials form and a code-verification form on the
 * needsVerification state. LoginScreen uses the other members for its coroutine scope, its auto
 * sign-in effect, its logo bitmap and its typed state reads. Group starts and ends must stay
 * paired across every branch.
 */
package app.login

import account.FieldUpdate
import account.PasswordToggle
import account.ResendCodeAction
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import androidx.compose.foundation.layout.HorizontalAlignElement
import auth.AutoSignInCheck
import auth.ContextFold
import auth.LoginComposables
import auth.LoginViewModel
import app.auth2.AuthSubmitAction
import com.amplifyframework.AmplifyException
import com.amplifyframework.auth.AuthException
import com.ramraid.R
import app.auth.AuthManager
import androidx.compose.material3.Typography
import androidx.compose.material3.LocalTypography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.engine.currentColors
import app.engine.currentTypography
import app.groups.end
import app.ui.StateUpdater
import app.ui.WrappedLambda
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffectImpl
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.engine.lastItemIndex
import aws.sdk.kotlin.runtime.config.profile.loadAwsSharedConfig
import aws.sdk.kotlin.services.cognitoidentityprovider.model.CognitoIdentityProviderException
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.ForbiddenExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.InternalErrorExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.InvalidLambdaResponseExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.InvalidParameterExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.InvalidPasswordExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.InvalidUserPoolConfigurationExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.NotAuthorizedExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.PasswordResetRequiredExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.ResourceNotFoundExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.TooManyRequestsExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.UserNotConfirmedExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.UserNotFoundExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.UsernameExistsExceptionDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.telemetry.TelemetryProvider
import aws.smithy.kotlin.runtime.telemetry.TelemetryProviderContext
import aws.smithy.kotlin.runtime.telemetry.context.ContextManager
import aws.smithy.kotlin.runtime.telemetry.context.TelemetryContextElement
import aws.smithy.kotlin.runtime.telemetry.context.telemetryContext
import aws.smithy.kotlin.runtime.telemetry.telemetryProvider
import aws.smithy.kotlin.runtime.telemetry.trace.SpanStatus
import aws.smithy.kotlin.runtime.telemetry.trace.TraceSpan
import aws.smithy.kotlin.runtime.telemetry.trace.TraceSpanContext
import aws.smithy.kotlin.runtime.telemetry.trace.recordException
import aws.smithy.kotlin.runtime.telemetry.trace.setAttribute
import aws.smithy.kotlin.runtime.util.OperatingSystem
import aws.smithy.kotlin.runtime.util.PlatformProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobImpl
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.NullableSerializer
import app.bridge.FoundationCalls
import androidx.compose.runtime.internal.composableLambda
import app.bridge.LifecycleCalls
import app.bridge.Material3Calls
import app.groups.columnPolicy
import app.groups.endNode
import app.groups.updateKeyHash
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import app.groups.startContent
/**
 * Subclasses must supply the two abstract members; everything else lives in the companion object
 * and needs no instance.
 */
abstract class LoginUtils {
    abstract fun measureAt(x: Float, y: Float, target: aa.t_2)
    abstract fun readBytes(): ByteArray

    companion object {
        /**
         * The var fields here are public mutable statics with no synchronization of their own, so
         * every caller sees whatever value was last assigned.
         */
        @JvmField var logoPainter: ImageBitmap? = null
        @JvmField var defaultPainter: Canvas? = null
        @JvmField var themeState: b1.c_2? = null
        @JvmField var densityState: ImageVector? = null
        @JvmField val emptyKey = j0.t0_2()
        @JvmField val pool = m7.l_2(10)
        /**
         * The key is built once and stored, so every lookup that uses this field shares the same
         * AttributeKey instance for the time-to-first-byte attribute.
         */
        @JvmField val timeToFirstByteKey = AttributeKey<Any>("aws.smithy.kotlin#TimeToFirstByte")
        /**
         * A zero-length array has no elements to change, so this single instance can be handed out
         * wherever an empty IntArray is needed.
         */
        @JvmField val emptyIntArray = IntArray(0)
        /**
         * Shared like emptyIntArray; callers get the same zero-length Object array rather than a
         * fresh allocation.
         */
        @JvmField val emptyArray = emptyArray<Any>()

        /**
         * Returns 0 when nothing is laid out or either edge child is null. Without smooth
         * scrolling the result is the count of items before the first visible one: positions 10
         * and 14 in 100 items give 10, or 100 - 14 - 1 = 85 with reverseLayout. With smooth
         * scrolling that count is multiplied by the average pixel size of the visible items, and
         * the first child's overhang past the start padding is added. A span from -20 to 500 over
         * 5 items averages 104, so 10 * 104 + (0 - (-20)) = 1060.
         */
        @JvmStatic fun computeScrollOffset(state: RecyclerView.State, helper: OrientationHelper, startChild: View?, endChild: View?, layoutManager: RecyclerView.LayoutManager, smoothScrollbarEnabled: Boolean, reverseLayout: Boolean): Int { if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) { return 0 }; val min: Int = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild)); val max: Int = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild)); val itemsBefore: Int = if (reverseLayout) Math.max(0, state.itemCount - max - 1) else Math.max(0, min); if (!smoothScrollbarEnabled) { return itemsBefore }; return Math.round(itemsBefore * (Math.abs(helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)).toFloat() / (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1)) + (helper.startAfterPadding - helper.getDecoratedStart(startChild))) }
        /**
         * Shares the empty and null guard with computeScrollOffset. Without smooth scrolling the
         * range is the item count. With smooth scrolling it is the average visible item size times
         * the item count: 520 pixels over 5 visible items in a list of 100 gives 104 * 100 =
         * 10400, truncated toward zero by toInt.
         */
        @JvmStatic fun computeScrollRange(state: RecyclerView.State, helper: OrientationHelper, startChild: View?, endChild: View?, layoutManager: RecyclerView.LayoutManager, smoothScrollbarEnabled: Boolean): Int { if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) { return 0 }; if (!smoothScrollbarEnabled) { return state.itemCount }; return ((helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)).toFloat() / (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1) * state.itemCount).toInt() }
        /**
         * Without smooth scrolling the extent counts the visible items inclusively, so positions
         * 10 and 14 give 5. With smooth scrolling it is the pixel distance from the first child's
         * decorated start to the last child's decorated end, capped at the helper's totalSpace.
         * Together with offset and range this feeds a scrollbar whose thumb size is extent divided
         * by range.
         */
        @JvmStatic fun computeScrollExtent(state: RecyclerView.State, helper: OrientationHelper, startChild: View?, endChild: View?, layoutManager: RecyclerView.LayoutManager, smoothScrollbarEnabled: Boolean): Int { if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) { return 0 }; if (!smoothScrollbarEnabled) { return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1 }; val extent: Int = helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild); return Math.min(helper.totalSpace, extent) }

        /**
         * The job is looked up in the composer's parent context and handed to JobImpl. Adding
         * EmptyCoroutineContext leaves the combined context as it is.
         */
        @JvmStatic fun createCompositionCoroutineScope(composer: Composer): CoroutineScope {
            val empty = EmptyCoroutineContext
            // The cast fails with ClassCastException for any Composer that is not ComposerImpl,
            // which every Compose helper in this companion assumes as well.
            val parentContext: CoroutineContext = (composer as ComposerImpl).applyCoroutineContext
            // A context without a Job yields null here, and JobImpl(null) then has no parent. When
            // a parent Job is present, cancelling it also cancels the returned scope's job, but
            // cancelling that job leaves the parent running.
            val job = parentContext.get(Job) as Job?
            return CoroutineScope(parentContext.plus(JobImpl(job)).plus(empty))
        }

        /**
         * The packed Long is decoded by Size into width and height, halved, and packed again as an
         * Offset, so a 200 x 100 size gives the offset (100, 50).
         */
        @JvmStatic fun centerOffset(size: Long): Long { return Offset(Size(size).width / 2.0f, Size(size).height / 2.0f).packedValue }
        /**
         * Unlisted codes fall through to a generic message after an error log. Codes 7 and 9 both
         * resolve to the lockout string. A null context returns an empty string without logging
         * and without touching resources.
         */
        @JvmStatic fun getBiometricErrorString(context: Context?, errorCode: Int): String { if (context == null) { return "" }; val errorMsgId: Int = when (errorCode) { 1 -> R.string.fingerprint_error_hw_not_available; 7 -> R.string.fingerprint_error_lockout; 9 -> R.string.fingerprint_error_lockout; 10 -> R.string.fingerprint_error_user_canceled; 11 -> R.string.fingerprint_error_no_fingerprints; 12 -> R.string.fingerprint_error_hw_not_present; else -> { Log.e("BiometricUtils", "Unknown error code: $errorCode"); R.string.default_error_msg } }; return context.getString(errorMsgId) }
        /**
         * Only a non-nullable descriptor is wrapped, so a serializer that is already nullable is
         * returned as is and never wrapped twice.
         */
        @JvmStatic fun <T : Any> asDecorated(serializer: KSerializer<T>): KSerializer<*> { return if (!serializer.descriptor.isNullable) NullableSerializer(serializer) else serializer }
        /**
         * A missing or null entry falls back to the default lambda, which is invoked again on every such
         * call and never stored.
         */
        @JvmStatic fun getOrElse(configuration: SemanticsConfiguration, key: SemanticsPropertyKey<*>): Any? { val defaultValue: () -> Any? = { null }; val value = configuration.getOrElseNullable(key) { null }; return value ?: defaultValue.invoke() }
        /**
         * The checks run from cheapest to most specific: the simple class name ignoring case, then
         * "not confirmed" anywhere in the message, then "confirm" in the recovery suggestion,
         * which only an AuthException provides. If none match, the same test runs on the cause, so
         * a wrapper whose inner exception says "User is not confirmed." still returns true. The
         * final expression is equivalent to cause != null && isUserNotConfirmed(cause).
         */
        @JvmStatic fun isUserNotConfirmed(error: Throwable): Boolean { val nameMatches: Boolean = error.javaClass.simpleName.equals("UserNotConfirmedException", ignoreCase = true); if (nameMatches) { return true }; val message: String? = error.message; if (message != null) { if (message.contains("not confirmed", true)) { return true } }; val authError: AmplifyException? = if (error is AuthException) error else null; val recoverySuggestion: String? = authError?.recoverySuggestion; if (recoverySuggestion != null) { if (recoverySuggestion.contains("confirm", true)) { return true } }; val cause: Throwable? = error.cause; return !(cause == null || !isUserNotConfirmed(cause)) }
        /**
         * Standard linear interpolation. lerp(10, 20, 0.25) gives 0.25 * 20 + 0.75 * 10 = 12.5.
         * Fractions outside 0..1 extrapolate rather than clamp.
         */
        @JvmStatic fun lerp(start: Float, stop: Float, fraction: Float): Float { return fraction * stop + (1 - fraction) * start }
        /**
         * The distance is scaled in double precision, rounded, and clamped to the Int range before
         * start is added. lerpInt(10, 20, 0.26) gives a delta of 2.6, which rounds to 3, for a
         * result of 13. A NaN fraction throws instead of rounding.
         */
        @JvmStatic fun lerpInt(start: Int, stop: Int, fraction: Float): Int { val delta: Double = ((stop - start).toDouble() * fraction); if (delta.isNaN()) { throw IllegalArgumentException("Cannot round NaN value.") }; return start + (if (delta > 2.147483647E9) Int.MAX_VALUE else if (delta < -2.147483648E9) Int.MIN_VALUE else Math.round(delta).toInt()) }

        // Runs the block inside an internal tracing span, recording failures on the span.
        @JvmStatic
        suspend fun runInSpan(platform: PlatformProvider, name: String): Any? {
            // Stays empty unless a trace parent or an existing TelemetryContextElement element is found below.
            var spanContext: CoroutineContext = EmptyCoroutineContext
            coroutineContext.telemetryProvider.tracerProvider
            coroutineContext.telemetryContext
            // All attribute, status and exception recording in the catch block goes to this
            // TraceSpan.None instance.
            val span = TraceSpan.None
            try {
                // A missing TelemetryProviderContext leaves source null, and then neither a
                // context manager nor a trace parent is found.
                val tracing = coroutineContext.get(TelemetryProviderContext) as TelemetryProviderContext?
                val source: TelemetryProvider?
                val traceSource: ContextManager?
                val traceParent: aws.smithy.kotlin.runtime.telemetry.context.Context?
                if (tracing != null) { source = tracing.provider } else { source = null }
                traceSource = source?.contextManager
                // When a context manager exists, traceParent becomes Context.None, which is
                // non-null. The TelemetryContextElement branch below then wraps Context.None
                // instead of carrying over any element already present.
                if (traceSource != null) {
                    traceSource.current()
                    traceParent = aws.smithy.kotlin.runtime.telemetry.context.Context.None
                } else {
                    traceParent = null
                }
                // A parent taken from the tracing source wins. Otherwise any TelemetryContextElement already in the
                // current context is carried over.
                if (traceParent != null) {
                    spanContext = TelemetryContextElement(traceParent)
                } else {
                    val existing = coroutineContext.get(TelemetryContextElement) as TelemetryContextElement?
                    if (existing != null) {
                        spanContext = existing
                    }
                }
                // Adding EmptyCoroutineContext leaves the span context on its own. Otherwise the
                // telemetry element rides along, so code inside withContext sees both.
                val context: CoroutineContext = TraceSpanContext(span).plus(spanContext)
                // The result of loadAwsSharedConfig for the given platform and profile name is
                // what this function returns.
                return withContext(context) { loadAwsSharedConfig(platform, name) }
            } catch (e: Exception) {
                // Cancellation is tagged with an attribute rather than an error status, so
                // cancelled work is not counted as a failure. Either way the exception is rethrown
                // unchanged.
                if (e is CancellationException) {
                    span.setAttribute("cancelled", true)
                } else {
                    span.setStatus(SpanStatus.ERROR)
                    span.recordException(e, true)
                }
                throw e
            }
        }

        /**
         * Returns source unchanged when it is already an l4.a_2; otherwise source is passed to the
         * l4.a_2 constructor. Calling this again on its own result therefore adds no second
         * wrapper.
         */
        @JvmStatic fun ensureWrapped(source: k4.e_2): e6.c_2 { return if ((source as Any) !is l4.a_2) l4.a_2(source) else source }
        /**
         * first must be as long as second or one character longer; any other difference throws.
         * Characters alternate starting with first, so interleave("ace", "bd") gives "abcde" and
         * interleave("ab", "cd") gives "acbd".
         */
        @JvmStatic fun interleave(first: String, second: String): String { val lengthDiff: Int = first.length - second.length; if (lengthDiff < 0) { throw IllegalArgumentException("Invalid input received") }; if (lengthDiff > 1) { throw IllegalArgumentException("Invalid input received") }; val capacity: Int = second.length + first.length; val builder = StringBuilder(capacity); var index = 0; while (true) { if (index >= first.length) { break }; builder.append(first[index]); if (second.length > index) builder.append(second[index]); index++ }; return builder.toString() }
        /**
         * Paths for which startsWith finds no '~' are returned unchanged. Otherwise the first
         * character is replaced by the home directory, so "~/x" becomes home + "/x". Windows and
         * unknown systems try HOME, then USERPROFILE, then HOMEDRIVE + HOMEPATH (both must be
         * set), then the user.home property. Other systems try HOME, then user.home. If none is
         * found, this throws.
         */
        @JvmStatic fun expandHomePath(platform: PlatformProvider, path: String): String { if (!(path as CharSequence).trim().toString().startsWith('~')) { return path }; val provider = platform as PlatformProvider; val os: OperatingSystem = provider.osInfo(); var home: String?; when (os.family.name) { "Unknown", "Windows" -> { home = provider.getenv("HOME"); if (home == null) { home = provider.getenv("USERPROFILE"); if (home == null) { val homeDrive = provider.getenv("HOMEDRIVE"); val homePath = provider.getenv("HOMEPATH"); home = if (homeDrive != null && homePath != null) homeDrive + homePath else null; if (home == null) { home = System.getProperty("user.home") } } } } else -> { home = provider.getenv("HOME") ?: System.getProperty("user.home") } }; if (home == null) { throw IllegalStateException("Unable to determine user home directory") }; val rest = path.substring(1); return home + rest }
        /**
         * EmptyCoroutineContext is matched by identity and returns base untouched. Any other
         * context is folded element by element into base through ContextFold.combine.
         */
        @JvmStatic fun combineContext(base: CoroutineContext, context: CoroutineContext): CoroutineContext { return if (context !== EmptyCoroutineContext) context.fold(base, ContextFold.combine) else base }
        /**
         * On an empty list the item is just appended. Otherwise the element at lastItemIndex is
         * removed first, so the size stays the same and the new item takes the last place.
         */
        @JvmStatic fun replaceLast(item: m7.y_2, list: MutableList<Any?>) { if (!list.isEmpty()) { list.removeAt(list.lastItemIndex()) }; list.add(item) }
        /**
         * Math.round rounds half up and saturates at the Int limits, so 2.5f gives 3, -2.5f gives
         * -2 and 1e20f gives Int.MAX_VALUE. Only NaN throws.
         */
        @JvmStatic fun roundToInt(value: Float): Int { if (value.isNaN()) { throw IllegalArgumentException("Cannot round NaN value.") }; return Math.round(value) }
        /**
         * Same rule as roundToInt, widened to double and Long: 2.5 gives 3, and values beyond the
         * Long range saturate.
         */
        @JvmStatic fun roundToLong(value: Double): Long { if (value.isNaN()) { throw IllegalArgumentException("Cannot round NaN value.") }; return Math.round(value) }
        /**
         * The list must not be empty; an empty list makes the index -1 and the lookup throws
         * IndexOutOfBoundsException.
         */
        @JvmStatic fun lastItem(list: List<*>): Any? { return list[list.size - 1] }

        /**
         * Composes content with the given composition locals in force for the content and
         * everything it composes.
         */
        @JvmStatic
        fun provideLocals(values: Array<ProvidedValue<*>>, content: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1390796515)
            // ComposerImpl keeps the provider groups 201/203/202, the merged map, the reader slots
            // and the invalid-flag stack private: its public startProviders/endProviders run the
            // steps the comments below describe.
            // When skipping is allowed and the values are equal, the old scope is reused and
            // the reader skips the group. invalid stays false, so no new map is recorded.
            // Only a changed map found outside of insertion is stored, keyed by the reader's
            // current slot.
            // The previous flag is pushed here and popped after content runs, so nested providers
            // restore the outer state.
            impl.startProviders(values)
            // The changed bits are shifted right by 3 and masked with 0xe, so the 3-bit slot that
            // follows the first one becomes content's own first slot. A changed value of 0x10
            // passes 2.
            content.invoke(impl, (changed shr 3) and 0xe)
            impl.endProviders()
            // endRestartGroup returns null when nothing in the group can invalidate it, and in
            // that case no restart lambda is registered.
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The restart lambda recomposes with the same values and content and sets bit 1 of
                // changed, the bit that LoginScreen's defaults block checks before reusing earlier
                // defaults.
                scope.updateScope { c, _ -> provideLocals(values, content, c, updateChangedFlags(changed or 1)) }
            }
        }

        /**
         * The effect object is rebuilt only when either key changed or the slot still holds the
         * empty sentinel Composer.Empty. Otherwise the remembered one is kept.
         */
        @JvmStatic
        fun disposableEffectForKeys(key1: Any?, key2: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult, composer: Composer) {
            val impl = composer as ComposerImpl
            impl.startReplaceableGroup(1429097729)
            impl.startReplaceableGroup(511388516)
            // Using or instead of || makes both changed calls run on every pass. Each call reads
            // and writes its own slot, so skipping the second one would shift every slot that
            // follows.
            val changed = impl.changed(key1) or impl.changed(key2)
            val cached = impl.rememberedValue()
            if (changed || cached === Composer.Empty) {
                // Storing a new DisposableEffectImpl makes the composer forget the old one, which
                // disposes it, and remember the new one, which runs effect.
                impl.updateRememberedValue(DisposableEffectImpl(effect))
            }
            // Both replaceable groups are closed, inner first, matching the two starts above.
            impl.end(false)
            impl.end(false)
        }

        @JvmStatic
        fun disposableEffectForKey(key: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult, composer: Composer) {
            val impl = composer as ComposerImpl
            impl.startReplaceableGroup(-1371986847)
            impl.startReplaceableGroup(1157296644)
            // Single-key form of disposableEffectForKeys: only one slot is compared, so its group
            // layout differs from the two-key form and the two must not share a call site.
            val changed = impl.changed(key)
            val cached = impl.rememberedValue()
            if (changed || cached === Composer.Empty) {
                // The effect reruns only on the remember of this new object; a composition in
                // which the key stayed the same reuses the old one and its effect is not run
                // again.
                impl.updateRememberedValue(DisposableEffectImpl(effect))
            }
            impl.end(false)
            impl.end(false)
        }

        /**
         * The parent coroutine context is read before the key group opens. A new LaunchedEffectImpl is
         * recorded only when a key changed or nothing is remembered yet.
         */
        @JvmStatic
        fun launchedEffectForKeys(key1: Any?, key2: Any?, block: Function2<Any?, Any?, Any?>, composer: Composer) {
            val impl = composer as ComposerImpl
            impl.startReplaceableGroup(590241125)
            // applyCoroutineContext supplies the parent context for the launched coroutine, so the
            // effect's job is cancelled along with the composition's.
            val parentContext: CoroutineContext = impl.applyCoroutineContext
            impl.startReplaceableGroup(511388516)
            val changed = impl.changed(key1) or impl.changed(key2)
            val cached = impl.rememberedValue()
            if (changed || cached === Composer.Empty) {
                // LaunchedEffectImpl starts block when it is remembered and cancels it when it is
                // forgotten, so a changed key cancels the running coroutine before the new one
                // starts.
                impl.updateRememberedValue(LaunchedEffectImpl(parentContext, block as suspend CoroutineScope.() -> Unit))
            }
            impl.end(false)
            impl.end(false)
        }

        @JvmStatic
        fun launchedEffectForKey(key: Any?, block: Function2<Any?, Any?, Any?>, composer: Composer) {
            val impl = composer as ComposerImpl
            impl.startReplaceableGroup(1179185413)
            // Same ordering as launchedEffectForKeys: the context is read outside the key group,
            // and the single key takes one slot.
            val parentContext: CoroutineContext = impl.applyCoroutineContext
            impl.startReplaceableGroup(1157296644)
            val changed = impl.changed(key)
            val cached = impl.rememberedValue()
            if (changed || cached === Composer.Empty) {
                // Passing a key that never changes, such as Unit, means the block launches once,
                // when the slot is first filled, and runs until the effect leaves the composition.
                impl.updateRememberedValue(LaunchedEffectImpl(parentContext, block as suspend CoroutineScope.() -> Unit))
            }
            impl.end(false)
            impl.end(false)
        }

        /**
         * Draws the login screen. Form values live in remembered MutableState holders; the submit
         * button hands them to AuthSubmitAction, and a launched effect keyed on Unit runs
         * AutoSignInCheck once per entry into the composition. When needsVerification is true, the
         * credentials fields, remember-me switch, forgot-password button and sign-up footer are
         * replaced by a code field with resend and back buttons.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun LoginScreen(onNavigateToSignUp: () -> Unit, onNavigateToForgotPassword: () -> Unit, onLoginSuccess: () -> Unit, viewModel: LoginViewModel?, composer: Composer, changed: Int, defaults: Int) {
            val impl = composer as ComposerImpl
            // Every path below must reach endRestartGroup, including the skip branch, so the
            // restart group is always closed.
            impl.startRestartGroup(242832913)
            var dirty: Int
            // Each parameter owns a 3-bit slot in dirty. A defaulted parameter is marked static
            // (6, 0x30, 0x180). An unsupplied one is compared via impl.changedInstance: 4 when it changed, 2
            // when it is the same.
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                // The bit value 4 or 2 is combined with the caller's bits, so later masks see both
                // what the caller declared and what was compared here.
                dirty = (if (impl.changedInstance(onNavigateToSignUp)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.changedInstance(onNavigateToForgotPassword)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (impl.changedInstance(onLoginSuccess)) 256 else 128)
            }
            // viewModelDefault is 8 when the caller left viewModel to its default and 0 when one
            // was passed.
            val viewModelDefault = defaults and 8
            val resolvedViewModel: LoginViewModel?
            if (viewModelDefault == 8 && (dirty and 0x2db) == 146 && impl.skipping) {
                // Nothing in the body is recomposed; the composer jumps to the end of the group
                // and keeps the previous UI, and the incoming viewModel goes to the restart
                // lambda.
                impl.skipToGroupEnd()
                resolvedViewModel = viewModel
            } else {
                impl.startDefaults()
                // Bit 1 of changed is set by restarts. While the defaults group is still valid,
                // the defaults computed earlier are kept by skipping that group rather than
                // evaluating them again.
                if ((changed and 1) != 0 && !impl.defaultsInvalid) {
                    impl.skipToGroupEnd()
                    if (viewModelDefault != 0) {
                        // Clearing the 0x1c00 bits marks the viewModel slot as resolved, so its
                        // earlier change state no longer counts.
                        dirty = dirty and 0x1c00.inv()
                    }
                    resolvedViewModel = viewModel
                } else if (viewModelDefault == 0) {
                    resolvedViewModel = viewModel
                } else {
                    impl.startReplaceableGroup(1729797275)
                    // The owner comes from LocalViewModelStoreOwner; with none present this throws
                    // before any view model is created.
                    val owner: ViewModelStoreOwner = LifecycleCalls.currentViewModelStoreOwner(impl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    // Owners that provide default creation extras pass them along; others get
                    // CreationExtras.Empty.
                    val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                    // The view model is taken from the owner's store, so recompositions and
                    // restarts get the same LoginViewModel instance for as long as that owner
                    // keeps it.
                    val created: ViewModel = LifecycleCalls.viewModel(LoginViewModel::class.java, owner, null, extras, impl)
                    impl.end(false)
                    resolvedViewModel = created as LoginViewModel
                    dirty = dirty and 0x1c00.inv()
                }
                impl.endDefaults()
                // Reading LocalContext records a dependency, so a different context recomposes
                // this screen and reloads the logo below.
                val context = impl.consume(LocalContext) as Context
                impl.startReplaceableGroup(773894976)
                impl.startReplaceableGroup(-492369756)
                // The coroutine scope is created once and survives recompositions through its
                // CompositionScopedCoroutineScopeCanceller wrapper.
                var scopeHolder = impl.rememberedValue()
                val empty = Composer.Empty
                if (scopeHolder === empty) {
                    // createCompositionCoroutineScope builds the scope from the composer's
                    // context, and the canceller wrapper cancels it when it is forgotten.
                    val scope = createCompositionCoroutineScope(impl)
                    val wrapper = CompositionScopedCoroutineScopeCanceller(scope)
                    impl.updateRememberedValue(wrapper)
                    scopeHolder = wrapper
                }
                impl.end(false)
                // coroutineScope is taken from the remembered wrapper, so every recomposition
                // launches into the same scope.
                val coroutineScope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
                impl.end(false)
                // Each remember below reuses the same group key, so the slots are matched only by
                // position. Reordering these blocks or making one conditional would hand a state
                // to the wrong field.
                impl.startReplaceableGroup(-492369756)
                var cachedEmail = impl.rememberedValue()
                if (cachedEmail === empty) {
                    // Initial values: empty email and password, hidden password, remember-me on,
                    // not loading, no error, sign-in mode, empty code and pending fields, and no
                    // verification message.
                    cachedEmail = mutableStateOf("")
                    impl.updateRememberedValue(cachedEmail)
                }
                impl.end(false)
                val email = cachedEmail as MutableState<String>
                impl.startReplaceableGroup(-492369756)
                var cachedPassword = impl.rememberedValue()
                if (cachedPassword === empty) {
                    cachedPassword = mutableStateOf("")
                    impl.updateRememberedValue(cachedPassword)
                }
                impl.end(false)
                val password = cachedPassword as MutableState<String>
                impl.startReplaceableGroup(-492369756)
                var cachedPasswordVisible = impl.rememberedValue()
                if (cachedPasswordVisible === empty) {
                    cachedPasswordVisible = mutableStateOf(false)
                    impl.updateRememberedValue(cachedPasswordVisible)
                }
                impl.end(false)
                val passwordVisible = cachedPasswordVisible as MutableState<Boolean>
                impl.startReplaceableGroup(-492369756)
                var cachedRememberMe = impl.rememberedValue()
                if (cachedRememberMe === empty) {
                    cachedRememberMe = mutableStateOf(true)
                    impl.updateRememberedValue(cachedRememberMe)
                }
                impl.end(false)
                val rememberMe = cachedRememberMe as MutableState<Boolean>
                impl.startReplaceableGroup(-492369756)
                var cachedLoading = impl.rememberedValue()
                if (cachedLoading === empty) {
                    cachedLoading = mutableStateOf(false)
                    impl.updateRememberedValue(cachedLoading)
                }
                impl.end(false)
                val isLoading = cachedLoading as MutableState<Boolean>
                impl.startReplaceableGroup(-492369756)
                var cachedError = impl.rememberedValue()
                if (cachedError === empty) {
                    cachedError = mutableStateOf("")
                    impl.updateRememberedValue(cachedError)
                }
                impl.end(false)
                // Although typed as nullable, this holder starts as an empty string, and the error
                // display further down reads it as a String and shows it only when it is not
                // empty.
                val errorMessage = cachedError as MutableState<String?>
                impl.startReplaceableGroup(-492369756)
                var cachedNeedsVerification = impl.rememberedValue()
                if (cachedNeedsVerification === empty) {
                    cachedNeedsVerification = mutableStateOf(false)
                    impl.updateRememberedValue(cachedNeedsVerification)
                }
                impl.end(false)
                val needsVerification = cachedNeedsVerification as MutableState<Boolean>
                impl.startReplaceableGroup(-492369756)
                var cachedCode = impl.rememberedValue()
                if (cachedCode === empty) {
                    cachedCode = mutableStateOf("")
                    impl.updateRememberedValue(cachedCode)
                }
                impl.end(false)
                val verificationCode = cachedCode as MutableState<String>
                impl.startReplaceableGroup(-492369756)
                var cachedPendingEmail = impl.rememberedValue()
                if (cachedPendingEmail === empty) {
                    cachedPendingEmail = mutableStateOf("")
                    impl.updateRememberedValue(cachedPendingEmail)
                }
                impl.end(false)
                val pendingEmail = cachedPendingEmail as MutableState<String>
                impl.startReplaceableGroup(-492369756)
                var cachedPendingPassword = impl.rememberedValue()
                if (cachedPendingPassword === empty) {
                    cachedPendingPassword = mutableStateOf("")
                    impl.updateRememberedValue(cachedPendingPassword)
                }
                impl.end(false)
                val pendingPassword = cachedPendingPassword as MutableState<String>
                impl.startReplaceableGroup(-492369756)
                var cachedVerificationMessage = impl.rememberedValue()
                if (cachedVerificationMessage === empty) {
                    cachedVerificationMessage = mutableStateOf(null)
                    impl.updateRememberedValue(cachedVerificationMessage)
                }
                impl.end(false)
                // verificationMessage is the only holder that starts as null, and null selects the
                // default verification prompt further down.
                val verificationMessage = cachedVerificationMessage as MutableState<String?>
                // The AuthManager is fetched on each composition rather than remembered; the same
                // repository goes to the auto sign-in check, submit, and resend actions.
                val repository: AuthManager = AuthManager.Companion.getInstance(context)
                impl.startReplaceableGroup(1157296644)
                val contextChanged = impl.changed(context)
                var cachedLogo = impl.rememberedValue()
                // The logo is decoded again only when the context changes or nothing has been
                // cached; otherwise the remembered bitmap, or null, is reused.
                if (contextChanged || cachedLogo === empty) {
                    cachedLogo = loadLogoPainter(context)
                    impl.updateRememberedValue(cachedLogo)
                }
                impl.end(false)
                val logo = cachedLogo as ImageBitmap?
                launchedEffectForKey(Unit, AutoSignInCheck(repository, onLoginSuccess, null), impl)
                val modifier = Modifier
                // The positional padding arguments are horizontal then vertical: 32 dp on the
                // sides and 24 dp at the top and bottom.
                val rootModifier = modifier.fillMaxSize().padding(32.dp, 24.dp)
                val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
                impl.startReplaceableGroup(-483455358)
                val rootPolicy: MeasurePolicy = FoundationCalls.columnMeasurePolicy(Arrangement.Top, centerHorizontally, impl)
                impl.startReplaceableGroup(-1323940314)
                val rootKey = impl.compoundKeyHash
                val rootLocalMap: CompositionLocalMap = impl.currentCompositionLocalMap
                val nodeFactory: () -> ComposeUiNode = ComposeUiNode.Constructor
                val rootContent = FoundationCalls.modifierMaterializerOf(rootModifier)
                val applier: Applier<*> = impl.applier
                if (applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                // On first composition a new layout node is created from the factory; on
                // recomposition the existing node at this position is reused.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(impl).set(rootPolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(impl).set(rootLocalMap, setLocalMap)
                val setCompositeKey: ComposeUiNode.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is written to the node only when it is new or differs
                // from the remembered value, avoiding a node update on every pass.
                if (impl.inserting || impl.rememberedValue() != rootKey) {
                    updateKeyHash(rootKey, impl, rootKey, setCompositeKey)
                }
                rootContent.invoke(SkippableUpdater(impl), impl, 0)
                impl.startReplaceableGroup(2058660585)
                // The column stacks weighted spacers of 1, 1, 1 and 0.5 around the header and
                // form. With 350 pixels left over, each weight-1 spacer gets 100 and the last gets
                // 50, keeping the form slightly above centre.
                FoundationCalls.Spacer(with(ColumnScopeInstance) { modifier.weight(1.0f) }, impl, 0)
                val spacing = 8f
                val headerPolicy: MeasurePolicy = columnPolicy(spacing, impl, -483455358, centerHorizontally, impl, -1323940314)
                val headerKey = impl.compoundKeyHash
                val headerLocalMap: CompositionLocalMap = impl.currentCompositionLocalMap
                val headerContent = FoundationCalls.modifierMaterializerOf(modifier)
                if (applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(headerPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(headerLocalMap, setLocalMap)
                if (impl.inserting || impl.rememberedValue() != headerKey) {
                    updateKeyHash(headerKey, impl, headerKey, setCompositeKey)
                }
                startContent(impl, headerContent, impl, 0, 2058660585)
                // A missing asset makes loadLogoPainter return null, and the header then falls
                // back to a bold headlineLarge title in the primary colour.
                if (logo != null) {
                    impl.startReplaceableGroup(-1034410304)
                    FoundationCalls.Image(
                        logo, "RAM RAID", modifier.fillMaxWidth().heightIn(max = 120.dp).padding(horizontal = 12.dp),
                        null, null, 1f, null, impl, 440, 248,
                    )
                    impl.end(false)
                } else {
                    impl.startReplaceableGroup(-1034409967)
                    val titleStyle: TextStyle = (impl.consume(LocalTypography) as Typography).headlineLarge
                    val titleWeight: FontWeight = FontWeight.Bold
                    Material3Calls.Text("RAM RAID", null, (impl.consume(LocalColorScheme) as ColorScheme).primary.value.toLong(), 0L, null, titleWeight, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, titleStyle, impl, 196614, 0, 65498)
                    impl.end(false)
                }
                // The subtitle follows the current mode and changes whenever needsVerification
                // changes.
                val subtitle = if (readNeedsVerification(needsVerification)) "Verify your account to continue." else "Sign in to enter the fray."
                val subtitleStyle: TextStyle = currentTypography(impl).bodyMedium
                Material3Calls.Text(subtitle, null, currentColors(impl).onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null,
                        subtitleStyle, impl, 0, 0, 65018)
                endNode(impl, false, true, false, false)
                FoundationCalls.Spacer(with(ColumnScopeInstance) { modifier.weight(1.0f) }, impl, 0)
                val formModifier = modifier.fillMaxWidth()
                val formArrangement = Arrangement.spacedBy(16.dp)
                impl.startReplaceableGroup(-483455358)
                val formPolicy: MeasurePolicy = FoundationCalls.columnMeasurePolicy(formArrangement, Alignment.Start, impl)
                impl.startReplaceableGroup(-1323940314)
                val formKey = impl.compoundKeyHash
                val formLocalMap: CompositionLocalMap = impl.currentCompositionLocalMap
                val formContent = FoundationCalls.modifierMaterializerOf(formModifier)
                if (applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(formPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(formLocalMap, setLocalMap)
                if (impl.inserting || impl.rememberedValue() != formKey) {
                    updateKeyHash(formKey, impl, formKey, setCompositeKey)
                }
                formContent.invoke(SkippableUpdater(impl), impl, 0)
                impl.startReplaceableGroup(2058660585)
                // Credentials mode. Its group key differs from the verification branch, so
                // switching modes replaces the whole block instead of reusing its slots.
                if (!readNeedsVerification(needsVerification)) {
                    impl.startReplaceableGroup(-1034409104)
                    val emailValue = email.value as String
                    val emailOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
                    val emailModifier = modifier.fillMaxWidth()
                    // Input is disabled while a request is in flight; the password field and the
                    // switch read the same isLoading flag.
                    val emailEnabled = !readLoading(isLoading)
                    impl.startReplaceableGroup(1133035591)
                    // changed compares the remembered state objects, not their text, so the
                    // handler normally stays cached across keystrokes and is rebuilt only if a
                    // holder itself is replaced.
                    val emailChanged = impl.changed(email) or impl.changed(errorMessage)
                    var emailHandler = impl.rememberedValue()
                    if (emailChanged || emailHandler === empty) {
                        emailHandler = FieldUpdate(email, errorMessage, 2)
                        impl.updateRememberedValue(emailHandler)
                    }
                    val onEmailChange = emailHandler as (String) -> Unit
                    impl.end(false)
                    Material3Calls.OutlinedTextField(emailValue, onEmailChange, emailModifier, emailEnabled, false, null, LoginComposables.emailLabel, LoginComposables.emailPlaceholder, null, null, null, null, null, false, null,
                            emailOptions, null, true, 0, 0, null, null, null, impl, 14156160, 12779520, 0, 8224560)
                    val passwordValue = password.value as String
                    val visualTransformation: VisualTransformation
                    // With the password visible, no transformation is applied; otherwise a new
                    // PasswordVisualTransformation masks the text on this pass.
                    if (readPasswordVisible(passwordVisible)) {
                        visualTransformation = VisualTransformation.None
                    } else {
                        visualTransformation = PasswordVisualTransformation()
                    }
                    val passwordOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
                    val passwordModifier = modifier.fillMaxWidth()
                    val passwordEnabled = !readLoading(isLoading)
                    impl.startReplaceableGroup(1133036185)
                    val passwordChanged = impl.changed(password) or impl.changed(errorMessage)
                    var passwordHandler = impl.rememberedValue()
                    if (passwordChanged || passwordHandler === empty) {
                        passwordHandler = FieldUpdate(password, errorMessage, 3)
                        impl.updateRememberedValue(passwordHandler)
                    }
                    val onPasswordChange = passwordHandler as (String) -> Unit
                    impl.end(false)
                    Material3Calls.OutlinedTextField(passwordValue, onPasswordChange, passwordModifier, passwordEnabled, false, null, LoginComposables.passwordLabel, LoginComposables.passwordPlaceholder, null,
                            composableLambda(impl, 512182117, true, PasswordToggle(passwordVisible, 4)), null, null, null, false, visualTransformation, passwordOptions, null, true, 0,
                            0, null, null, null, impl, 819462528, 12779520, 0, 8207664)
                    val rowModifier = modifier.fillMaxWidth()
                    val centerVertically: Alignment.Vertical = Alignment.CenterVertically
                    impl.startReplaceableGroup(693286680)
                    val rowPolicy: MeasurePolicy = FoundationCalls.rowMeasurePolicy(Arrangement.Start, centerVertically, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val rowKey = impl.compoundKeyHash
                    val rowLocalMap: CompositionLocalMap = impl.currentCompositionLocalMap
                    val rowContent = FoundationCalls.modifierMaterializerOf(rowModifier)
                    if (applier !is Applier<*>) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(rowLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setRowKey: ComposeUiNode.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash
                    // The row writes its key hash directly, remembering the value and applying it
                    // to the node, instead of going through updateKeyHash as the header does.
                    if (impl.inserting || impl.rememberedValue() != rowKey) {
                        impl.updateRememberedValue(rowKey)
                        impl.apply(rowKey, setRowKey)
                    }
                    SkippableUpdater<ComposeUiNode>(impl)
                    rowContent.invoke(SkippableUpdater(impl), impl, 0)
                    impl.startReplaceableGroup(2058660585)
                    val rememberChecked = rememberMe.value as Boolean
                    impl.startReplaceableGroup(1133037534)
                    // The switch's callback is cached against the rememberMe holder, so it
                    // survives recompositions while that holder stays the same.
                    val rememberChanged = impl.changed(rememberMe)
                    var rememberHandler = impl.rememberedValue()
                    if (rememberChanged || rememberHandler === empty) {
                        rememberHandler = StateUpdater(rememberMe as MutableState<Any?>, 29)
                        impl.updateRememberedValue(rememberHandler)
                    }
                    val onRememberChange = rememberHandler as (Boolean) -> Unit
                    impl.endReplaceableGroup()
                    // The switch shows the remembered rememberMe value, true by default, and is
                    // disabled while loading.
                    Material3Calls.Switch(rememberChecked, onRememberChange, null, null, !readLoading(isLoading), null, null, impl, 0, 108)
                    val rememberStyle: TextStyle = currentTypography(impl).bodyMedium
                    Material3Calls.Text("Remember me", modifier.padding(start = spacing.dp), 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, rememberStyle, impl, 54, 0, 65532)
                    // Closes the row's content group, its node and the two groups opened before
                    // it, then the credentials branch group, in that order.
                    impl.endReplaceableGroup()
                    impl.endNode()
                    impl.endReplaceableGroup()
                    impl.endReplaceableGroup()
                    impl.endReplaceableGroup()
                } else {
                    impl.startReplaceableGroup(-1034406696)
                    // A null message falls back to the fixed prompt text; any non-null message
                    // replaces it.
                    val message = readVerificationMessage(verificationMessage)
                    val shownMessage = message
                            ?: "Your account hasn't been verified yet. Please check your email for the confirmation code."
                    val messageColor = currentColors(impl).primary
                    val messageStyle: TextStyle = currentTypography(impl).bodySmall
                    Material3Calls.Text(shownMessage, modifier.fillMaxWidth(), messageColor.value.toLong(), 0L, null, null, null, 0L, null,
                            TextAlign.Center, 0L, 0, false, 0, 0, null, messageStyle, impl, 48, 0, 65016)
                    impl.startReplaceableGroup(-1034406224)
                    // The hint line is skipped when isBlank holds for the pending email.
                    if (!(pendingEmail.value as String).isBlank()) {
                        // The hint repeats the address the code was sent to, read from
                        // pendingEmail rather than from the email field.
                        val codeHint = "Enter the code sent to " + (pendingEmail.value as String)
                        val hintStyle: TextStyle = currentTypography(impl).bodySmall
                        val hintColor = currentColors(impl).onSurfaceVariant
                        Material3Calls.Text(codeHint, modifier.fillMaxWidth(), hintColor.value.toLong(), 0L, null, null, null, 0L, null,
                                TextAlign.Center, 0L, 0, false, 0, 0, null, hintStyle, impl, 48, 0, 65016)
                    }
                    impl.end(false)
                    val codeValue = verificationCode.value as String
                    // The numeric keyboard is only a hint for the input method; nothing here
                    // rejects non-digit characters.
                    val codeOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    val codeModifier = modifier.fillMaxWidth()
                    val codeEnabled = !readLoading(isLoading)
                    impl.startReplaceableGroup(1133038911)
                    // Like the email handler, this is rebuilt only when the code or error holder
                    // objects change, not on each edit.
                    val codeChanged = impl.changed(verificationCode) or impl.changed(errorMessage)
                    var codeHandler = impl.rememberedValue()
                    if (codeChanged || codeHandler === empty) {
                        codeHandler = FieldUpdate(verificationCode, errorMessage, 4)
                        impl.updateRememberedValue(codeHandler)
                    }
                    val onCodeChange = codeHandler as (String) -> Unit
                    impl.end(false)
                    Material3Calls.OutlinedTextField(codeValue, onCodeChange, codeModifier, codeEnabled, false, null, LoginComposables.codeLabel, LoginComposables.codePlaceholder, null, null, null, null, null, false, null,
                            codeOptions, null, true, 0, 0, null, null, null, impl, 14156160, 12779520, 0, 8224560)
                    impl.end(false)
                }
                impl.startReplaceableGroup(-1034405158)
                // The error line appears only when the message is not empty; its group is opened
                // in both cases, so the slot layout stays stable.
                if ((errorMessage.value as String).length > 0) {
                    val errorText = errorMessage.value as String
                    val errorColor = currentColors(impl).error
                    val errorStyle: TextStyle = currentTypography(impl).bodySmall
                    Material3Calls.Text(errorText, modifier.fillMaxWidth(), errorColor.value.toLong(), 0L, null, null, null, 0L, null,
                            TextAlign.Center, 0L, 0, false, 0, 0, null, errorStyle, impl, 48, 0, 65016)
                }
                impl.end(false)
                // Submitting needs either both credentials or a verification code, and no request in flight.
                val canSubmit = !readLoading(isLoading) && (if (!readNeedsVerification(needsVerification)) !(email.value as String).isBlank() && !(password.value as String).isBlank()
                        else !(verificationCode.value as String).isBlank())
                // AuthSubmitAction receives the scope and every state holder it may read or
                // update. It is built on each composition rather than remembered, and the button
                // is enabled only when canSubmit holds.
                Material3Calls.Button(AuthSubmitAction(coroutineScope, needsVerification, email, password, isLoading, errorMessage, verificationMessage, pendingPassword, repository, context, onLoginSuccess, rememberMe, verificationCode, pendingEmail),
                        modifier.fillMaxWidth(),
                        canSubmit, null, null, null, null, null,
                        null, composableLambda(impl, -1659428450, true, WrappedLambda(isLoading, 6, needsVerification)), impl, 805306416, 504)
                // horizontalAlignment is assigned in both branches and later sets the footer
                // column's alignment.
                val horizontalAlignment: Alignment.Horizontal
                if (!readNeedsVerification(needsVerification)) {
                    impl.startReplaceableGroup(-1034398901)
                    horizontalAlignment = centerHorizontally
                    val element = HorizontalAlignElement(horizontalAlignment)
                    modifier.then(element)
                    // The bits for onNavigateToForgotPassword sit in dirty's second slot; shifting
                    // right by 3 and masking with 0xe moves them into the button's first slot, so
                    // 0x20 becomes 4.
                    Material3Calls.TextButton(onNavigateToForgotPassword, element, !readLoading(isLoading), null, null, null, null, null, null, LoginComposables.forgotPasswordText(), impl,
                            ((dirty shr 3) and 0xe) or 0x30000000, 504)
                    impl.endReplaceableGroup()
                } else {
                    impl.startReplaceableGroup(-1034398404)
                    val resendEnabled = !readLoading(isLoading)
                    val resendElement = HorizontalAlignElement(centerHorizontally)
                    modifier.then(resendElement)
                    // The resend action reads pendingEmail and may update loading, error and
                    // message state; like the submit action it is rebuilt on each composition.
                    Material3Calls.TextButton(ResendCodeAction(coroutineScope, pendingEmail, isLoading, errorMessage, verificationMessage, repository), resendElement, resendEnabled, null, null, null, null, null, null,
                            LoginComposables.resendCodeText(), impl, 805306368, 504)
                    val backEnabled = !readLoading(isLoading)
                    horizontalAlignment = centerHorizontally
                    val backElement = HorizontalAlignElement(horizontalAlignment)
                    modifier.then(backElement)
                    impl.startReplaceableGroup(1133047768)
                    // The back handler is cached against five holders, and a replaced holder
                    // forces a new handler that closes over the current objects.
                    val backChanged = impl.changed(isLoading) or impl.changed(needsVerification) or impl.changed(verificationCode) or impl.changed(verificationMessage) or impl.changed(errorMessage)
                    var backHandler = impl.rememberedValue()
                    if (backChanged || backHandler === empty) {
                        backHandler = BackToSignInAction(isLoading, needsVerification, verificationCode, verificationMessage, errorMessage, 3)
                        impl.updateRememberedValue(backHandler)
                    }
                    val onBack = backHandler as () -> Unit
                    impl.endReplaceableGroup()
                    Material3Calls.TextButton(onBack, backElement, backEnabled, null, null, null, null, null, null, LoginComposables.backToSignInText(), impl, 805306368, 504)
                    impl.endReplaceableGroup()
                }
                impl.endReplaceableGroup()
                impl.endNode()
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()
                FoundationCalls.Spacer(with(ColumnScopeInstance) { modifier.weight(1.0f) }, impl, 0)
                impl.startReplaceableGroup(-686242594)
                // The sign-up footer appears only in credentials mode; its group is still opened
                // and closed in verification mode.
                if (!readNeedsVerification(needsVerification)) {
                    val footerArrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(spacing.dp)
                    val footerModifier = modifier.fillMaxWidth()
                    impl.startReplaceableGroup(-483455358)
                    val footerPolicy: MeasurePolicy = FoundationCalls.columnMeasurePolicy(footerArrangement, horizontalAlignment, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val footerKey = impl.compoundKeyHash
                    val footerLocalMap: CompositionLocalMap = impl.currentCompositionLocalMap
                    val footerFactory: () -> ComposeUiNode = ComposeUiNode.Constructor
                    val footerContent = FoundationCalls.modifierMaterializerOf(footerModifier)
                    if (impl.applier !is Applier<*>) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(footerFactory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(footerPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(footerLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setFooterKey: ComposeUiNode.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != footerKey) {
                        impl.updateRememberedValue(footerKey)
                        impl.apply(footerKey, setFooterKey)
                    }
                    SkippableUpdater<ComposeUiNode>(impl)
                    footerContent.invoke(SkippableUpdater(impl), impl, 0)
                    impl.startReplaceableGroup(2058660585)
                    val footerStyle: TextStyle = currentTypography(impl).bodyMedium
                    Material3Calls.Text("Don't have an account?", null, currentColors(impl).onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, TextAlign.Center,
                            0L, 0, false, 0, 0, null, footerStyle, impl, 6, 0, 65018)
                    val signUpEnabled = !readLoading(isLoading)
                    Material3Calls.TextButton(onNavigateToSignUp, modifier.fillMaxWidth(), signUpEnabled, null, null, null, null, null, null,
                            LoginComposables.signUpText(), impl, (dirty and 0xe) or 0x30000030, 504)
                    impl.endReplaceableGroup()
                    impl.endNode()
                    impl.endReplaceableGroup()
                    impl.endReplaceableGroup()
                }
                impl.endReplaceableGroup()
                FoundationCalls.Spacer(with(ColumnScopeInstance) { modifier.weight(0.5f) }, impl, 0)
                // Closes the root column's content group, node and surrounding groups, matching
                // the starts at the top of the layout.
                impl.endReplaceableGroup()
                impl.endNode()
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The restart keeps the original changed and defaults values and passes the
                // resolved view model, so a restarted call gets the same inputs.
                scope.updateScope(LoginScreenRestart(onNavigateToSignUp, onNavigateToForgotPassword, onLoginSuccess, resolvedViewModel, changed, defaults, 6))
            }
        }

        /**
         * The cast assumes the holder contains a Boolean; any other value throws
         * ClassCastException.
         */
        @JvmStatic fun readLoading(state: MutableState<*>): Boolean { return state.value as Boolean }
        @JvmStatic fun readNeedsVerification(state: MutableState<*>): Boolean { return state.value as Boolean }
        /**
         * Unlike the Boolean readers, this accepts null, which the verification branch treats as
         * "use the default prompt".
         */
        @JvmStatic fun readVerificationMessage(state: MutableState<*>): String? { return state.value as String? }
        @JvmStatic fun readPasswordVisible(state: MutableState<*>): Boolean { return state.value as Boolean }

        @JvmStatic
        fun sideEffect(effect: () -> Unit, composer: Composer) {
            val impl = composer as ComposerImpl
            // No keys are involved, so the effect is recorded on every composition.
            impl.startReplaceableGroup(-1288466761)
            // The recorded effect runs after the composition's changes are applied, not while
            // composing.
            impl.recordSideEffect(effect)
            impl.end(false)
        }

        /**
         * The first float's bits fill the upper 32 bits and the second's the lower 32. The mask
         * stops a negative second value's sign extension from overwriting the upper half. Packing
         * 1.0f and 2.0f gives 0x3F80000040000000.
         */
        @JvmStatic fun packFloatsToLong(first: Float, second: Float): Long { val high: Long = java.lang.Float.floatToIntBits(first).toLong(); val packed = (java.lang.Float.floatToIntBits(second).toLong() and 0xFFFFFFFFL) or (high shl 32); return packed }
        @JvmStatic fun setBooleanState(state: MutableState<Boolean>, value: Boolean) { state.value = value }
        /**
         * The text inside range is passed to action only when it is not empty, and the rest after
         * range is returned. "key=value" with 0..2 calls action("key") and returns "=value"; an
         * empty range such as 0..-1 calls nothing and returns the whole text.
         */
        @JvmStatic fun consumePrefix(text: String, range: IntRange, action: (String) -> Unit): String { val prefix = text.substring(range); if (prefix.isNotEmpty()) { action(prefix) }; val rest = text.substring(range.last + 1); return rest }
        /**
         * Only the first occurrence counts. "a,b,c" with "," sends "a" to sink and returns "b,c".
         * Without a delimiter, sink is not called and the text comes back unchanged.
         */
        @JvmStatic fun consumeUntilDelimiter(text: String, delimiter: String, sink: (String) -> Unit): String { var result = text; val index: Int = text.indexOf(delimiter); if (index != -1) { sink.invoke(text.substring(0 until index)); result = text.substring(delimiter.length + index) }; return result }
        /**
         * Valid indices run from 0 to size - 1, so any index of an empty list throws.
         */
        @JvmStatic fun checkElementIndex(index: Int, list: List<*>) { val size: Int = list.size; if (index < 0 || index >= size) { throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.") } }
        /**
         * Order is checked before bounds, so (5, 3) reports out-of-order indices even on a short
         * list. toIndex may equal size because it is exclusive.
         */
        @JvmStatic fun checkRangeBounds(fromIndex: Int, toIndex: Int, list: List<*>) { val size: Int = list.size; if (fromIndex > toIndex) { throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).") }; if (fromIndex < 0) { throw IndexOutOfBoundsException("fromIndex (" + fromIndex + ") is less than 0.") }; if (toIndex > size) { throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)") } }
        /**
         * Each delimiter is searched independently and the earliest hit wins. indexOfAny("a;b,c",
         * ";", ",") gives 1. When no delimiter occurs, text.length is returned, so callers can
         * take substring(0, result) either way.
         */
        @JvmStatic fun indexOfAny(text: String, vararg delimiters: String): Int { val positions = ArrayList<Int>(delimiters.size); for (delimiter: String in delimiters) { positions.add(text.indexOf(delimiter)) }; val found = ArrayList<Int>(); for (position: Int in positions) { if (position != -1) { found.add(position) } }; if (found.isEmpty()) { return text.length }; val iterator = found.iterator(); if (!iterator.hasNext()) { throw NoSuchElementException() }; var smallest = iterator.next(); while (iterator.hasNext()) { val next = iterator.next(); if (smallest.compareTo(next) > 0) { smallest = next } }; return Math.min(smallest, text.length) }
        /**
         * The stream is closed by use whether or not decoding succeeds. Any Throwable, including a
         * missing asset, and a bitmap that cannot be decoded both produce null.
         */
        @JvmStatic fun loadLogoPainter(context: Context): ImageBitmap? { try { val stream: InputStream = context.assets.open("logo_word_only.png"); stream.use { val bitmap: Bitmap? = BitmapFactory.decodeStream(it); if (bitmap != null) { return bitmap.asImageBitmap() }; return null } } catch (e: Throwable) { return null } }

        @JvmStatic
        suspend fun throwDetailedServiceError(context: ExecutionContext, call: HttpCall): Nothing {
            // The body is read once into bytes, and the response is rebuilt around them so each
            // deserializer below reads the same payload.
            val payload = call.response.body.readAll() as ByteArray
            val response: HttpResponse = call.response.withPayload(payload)
            val wrappedCall: HttpCall = call.copy(response = response)
            val errorDetails: ErrorDetails
            try {
                // If the error code cannot be parsed, a generic CognitoIdentityProviderException
                // is thrown with response metadata but no error details.
                errorDetails = RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
            } catch (e: Exception) {
                val exception = CognitoIdentityProviderException(e)
                setAseErrorMetadata(exception, wrappedCall.response, null)
                throw exception
            }
            // Thirteen codes map to their typed exceptions, and any other code becomes a generic
            // exception carrying the service message.
            val exception = when (errorDetails.code) {
                "InvalidPasswordException" -> InvalidPasswordExceptionDeserializer().deserialize(context, wrappedCall, payload)
                "NotAuthorizedException" -> NotAuthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
                "InvalidLambdaResponseException" -> InvalidLambdaResponseExceptionDeserializer().deserialize(context, wrappedCall, payload)
                "UsernameExistsException" -> UsernameExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
                "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedCall, payload)
                "UserNotFoundException" -> UserNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
                "UserNotConfirmedException" -> UserNotConfirmedExceptionDeserializer().deserialize(context, wrappedCall, payload)
                "InternalErrorException" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedCall, payload)
                "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
                "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
                "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
                "PasswordResetRequiredException" -> PasswordResetRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
                "InvalidUserPoolConfigurationException" -> InvalidUserPoolConfigurationExceptionDeserializer().deserialize(context, wrappedCall, payload)
                else -> CognitoIdentityProviderException(errorDetails.message)
            } as CognitoIdentityProviderException
            // Metadata is attached after mapping, so typed and generic exceptions both carry the
            // response and the parsed details.
            setAseErrorMetadata(exception, response, errorDetails)
            throw exception
        }

        @JvmStatic
        suspend fun throwServiceError(context: ExecutionContext, call: HttpCall): Nothing {
            // Same steps as throwDetailedServiceError, but with a narrower table of codes.
            val payload = call.response.body.readAll() as ByteArray
            val response: HttpResponse = call.response.withPayload(payload)
            val wrappedCall: HttpCall = call.copy(response = response)
            val errorDetails: ErrorDetails
            try {
                errorDetails = RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
            } catch (e: Exception) {
                val exception = CognitoIdentityProviderException(e)
                setAseErrorMetadata(exception, wrappedCall.response, null)
                throw exception
            }
            // Eight codes map to typed exceptions here; codes such as InvalidPasswordException or
            // UserNotFoundException, which the detailed variant maps, fall through to the generic
            // exception.
            val exception = when (errorDetails.code) {
                "NotAuthorizedException" -> NotAuthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
                "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedCall, payload)
                "UserNotConfirmedException" -> UserNotConfirmedExceptionDeserializer().deserialize(context, wrappedCall, payload)
                "InternalErrorException" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedCall, payload)
                "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
                "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
                "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
                "PasswordResetRequiredException" -> PasswordResetRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
                else -> CognitoIdentityProviderException(errorDetails.message)
            } as CognitoIdentityProviderException
            setAseErrorMetadata(exception, response, errorDetails)
            throw exception
        }

        /**
         * Searches only the first size entries, which must be sorted ascending. A hit returns its
         * index; a miss returns the bitwise inverse of the insertion point. Searching [1, 3, 5, 7]
         * for 4 ends with low = 2 and returns -3. ushr keeps the midpoint positive when low + high
         * exceeds Int.MAX_VALUE.
         */
        @JvmStatic fun binarySearch(size: Int, value: Int, array: IntArray): Int { var high = size - 1; var low = 0; while (low <= high) { val mid: Int = (low + high) ushr 1; val midValue: Int = array[mid]; if (midValue < value) { low = mid + 1; continue }; if (midValue <= value) { return mid }; high = mid - 1 }; return low.inv() }
        /**
         * The value is rounded up in double precision before conversion, so 2.1f gives 3 and -2.1f
         * gives -2; NaN still throws through roundToInt.
         */
        @JvmStatic fun ceilToInt(value: Float): Int { return roundToInt(Math.ceil(value.toDouble()).toFloat()) }
        /**
         * Objects that are not Closeable are ignored. An IOException from close is not caught and
         * reaches the caller.
         */
        @JvmStatic @Throws(IOException::class) fun closeQuietly(target: Any) { if (target is Closeable) { target.close() } }
        /**
         * With structural equality, readers are notified only when a recomputed result is not
         * equal to the previous one, so producing an equal list again does not trigger
         * recomposition.
         */
        @JvmStatic fun derivedState(calculation: () -> Any?): State<Any?> { val policy = structuralEqualityPolicy<Any?>(); return derivedStateOf(policy, calculation) }
    }
}
