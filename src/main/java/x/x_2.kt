package x

import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.MeasurePolicy
import app.bridge.FoundationCalls

/** R8 name of foundation-layout's ColumnKt: `a` = columnMeasurePolicy(verticalArrangement, horizontalAlignment) with the composer. */
object x_2 {
    @JvmStatic fun a(verticalArrangement: Any?, horizontalAlignment: Any?, composer: Composer): MeasurePolicy =
        FoundationCalls.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer)
}
