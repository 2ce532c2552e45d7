package v7

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** R8-merged static holder (material3 ButtonKt, runtime ComposableLambdaKt, …), member by member. */
object t_2 {
    /** composableLambda(composer, key, tracked, block): R8 folded away the constant `tracked = true`. */
    @JvmStatic fun r(composer: Composer, key: Int, block: Any): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)
}
