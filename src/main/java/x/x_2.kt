package x

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import app.bridge.FoundationCalls

/** R8 holder of foundation-layout's ColumnKt. */
object x_2 {
    /** columnMeasurePolicy(verticalArrangement, horizontalAlignment) of an inlined Column (@Composable, $changed lost). */
    @JvmStatic fun a(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
        FoundationCalls.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer)
}
