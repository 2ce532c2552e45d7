package app.bridge

import androidx.compose.ui.text.MultiParagraph

// Private library members that inlined library copies call directly; each is a one-line extension
// doing what the private member does (Kotlin resolves the call to it, the member being invisible).

/** MultiParagraph's private requireIndexInRangeInclusiveEnd(offset): offset must lie in 0..text length. */
fun MultiParagraph.requireIndexInRangeInclusiveEnd(offset: Int) =
    require(offset in 0..intrinsics.annotatedString.length) { "offset($offset) is out of bounds [0, ${intrinsics.annotatedString.length}]" }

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
