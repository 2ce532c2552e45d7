package x

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import app.bridge.FoundationCalls

/** R8 name of foundation-layout BoxKt, member by member. */
object r_2 {
    /** rememberBoxMeasurePolicy(alignment, propagateMinConstraints) of an inlined Box (lowered; $changed lost). */
    @JvmStatic fun c(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
        FoundationCalls.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer)
}
