/*
 * Gives Kotlin call sites extensions and top-level members that stand in for private library
 * members, so that calls written against those names resolve here. Some redo the member's small
 * logic in place (the range check, pop, sectionName). Others reach the real field, method or
 * object by reflection, looking it up again on every access. The deferHandle lookup runs in this
 * file's static initializer. If it fails, every member in the file becomes unusable, not just
 * defer.
 */
package app.bridge

import androidx.compose.ui.text.MultiParagraph
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import aws.sdk.kotlin.runtime.config.profile.ConfigSectionType
import aws.sdk.kotlin.runtime.config.profile.Token

// Private library members that inlined library copies call directly; each is a one-line extension
// doing what the private member does (Kotlin resolves the call to it, the member being invisible).

/** MultiParagraph's private requireIndexInRangeInclusiveEnd(offset): offset must lie in 0..text length. */
fun MultiParagraph.requireIndexInRangeInclusiveEnd(offset: Int) =
    require(offset in 0..intrinsics.annotatedString.length) { "offset($offset) is out of bounds [0, ${intrinsics.annotatedString.length}]" }

/**
 * A fresh Field is fetched and made accessible on every call. The accessors below therefore pay a
 * reflective lookup on each read and write.
 */
private fun updatable(name: String) =
    androidx.compose.foundation.gestures.UpdatableAnimationState::class.java.getDeclaredField(name).apply { isAccessible = true }

/** UpdatableAnimationState's private lastFrameTime (Long.MIN_VALUE until the first frame). */
internal var androidx.compose.foundation.gestures.UpdatableAnimationState.lastFrameTime: Long
    get() = updatable("lastFrameTime").getLong(this)
    set(value) = updatable("lastFrameTime").setLong(this, value)

/** UpdatableAnimationState's private lastVelocity. */
internal var androidx.compose.foundation.gestures.UpdatableAnimationState.lastVelocity: androidx.compose.animation.core.AnimationVector1D
    get() = updatable("lastVelocity").get(this) as androidx.compose.animation.core.AnimationVector1D
    set(value) = updatable("lastVelocity").set(this, value)

/** UpdatableAnimationState's private vectorizedSpec (the rebasable spec it animates with). */
@Suppress("UNCHECKED_CAST")
internal val androidx.compose.foundation.gestures.UpdatableAnimationState.vectorizedSpec:
    androidx.compose.animation.core.VectorizedAnimationSpec<androidx.compose.animation.core.AnimationVector1D>
    get() = updatable("vectorizedSpec").get(this)
        as androidx.compose.animation.core.VectorizedAnimationSpec<androidx.compose.animation.core.AnimationVector1D>

/** UpdatableAnimationState's private companion ZeroVector (the value and velocity it animates to). */
val ZeroVector: androidx.compose.animation.core.AnimationVector1D
    get() = updatable("ZeroVector").get(null) as androidx.compose.animation.core.AnimationVector1D

/**
 * findPrivate takes (Function0)SerialDescriptor. invokeWithArguments adapts the Kotlin lambda
 * argument and the return, where invokeExact would need the exact static types.
 */
private val deferHandle = Lowered.findPrivate(
    Class.forName("kotlinx.serialization.json.JsonElementSerializersKt"), "defer", SerialDescriptor::class.java, Function0::class.java,
)

/** kotlinx-serialization-json's private `defer(deferred)`: a descriptor that builds deferred() on first use. */
fun defer(deferred: () -> SerialDescriptor): SerialDescriptor = deferHandle.invokeWithArguments(deferred) as SerialDescriptor

/** kotlinx-serialization-json's file-private JsonLiteralSerializer object. */
val JsonLiteralSerializer: KSerializer<*>
    get() = Class.forName("kotlinx.serialization.json.JsonLiteralSerializer").getField("INSTANCE").apply { isAccessible = true }.get(null) as KSerializer<*>

/**
 * The anchored-drag state's private trySnapTo(targetValue) (SwipeableV2State's in material3 1.1,
 * AnchoredDraggableState's since 1.2): snaps to the target's anchor and makes it the current value.
 */
internal fun AnchoredDraggableState<Any?>.trySnapTo(targetValue: Any?) {
    // The generic parameter of trySnapTo erases to Object, so the method is looked up with
    // Any::class.java. Exceptions it throws arrive wrapped in InvocationTargetException.
    AnchoredDraggableState::class.java.getDeclaredMethod("trySnapTo", Any::class.java)
        .apply { isAccessible = true }.invoke(this, targetValue)
}

/** compose-ui's private DelegatableNode.kt `MutableVector<Modifier.Node>?.pop()`: the last node, removed, or null. */
internal fun MutableVector<Modifier.Node>?.pop(): Modifier.Node? =
    if (this == null || isEmpty()) null else removeAt(size - 1)

/** aws-config's private `Token.Section.sectionName` (AwsConfigParser.kt): the section's kind as the warnings name it. */
internal val Token.Section.sectionName: String
    get() = when (type) {
        // The when has no else branch. Kotlin therefore requires a case for every
        // ConfigSectionType constant, and a new constant stops this from compiling until it is
        // named here.
        ConfigSectionType.PROFILE -> "profile"
        ConfigSectionType.SSO_SESSION -> "sso-session"
        ConfigSectionType.SERVICES -> "services"
        ConfigSectionType.UNKNOWN -> "unknown section"
    }
