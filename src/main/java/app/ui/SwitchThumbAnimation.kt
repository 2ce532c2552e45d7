package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import kotlinx.coroutines.CoroutineScope

/**
 * material3 Switch's thumb coroutine `{ offset.animateTo(targetValue, AnimationSpec) }` (AnimationSpec =
 * TweenSpec(100 ms)), as the decompiled code builds it: (animatable, target, completion).
 */
@Suppress("UNCHECKED_CAST")
fun switchThumbAnimation(animatable: Animatable<Float, *>, target: Float, completion: Any?): suspend CoroutineScope.() -> Unit =
    { animatable.animateTo(target, TweenSpec(durationMillis = 100)) }
