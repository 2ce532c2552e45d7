package x

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import app.bridge.FoundationCalls

/** R8 holder of foundation-layout's RowKt. */
object c1_2 {
    /** rowMeasurePolicy(horizontalArrangement, verticalAlignment) of an inlined Row (@Composable, $changed lost). */
    @JvmStatic fun a(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
        FoundationCalls.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer)
}
