package x

import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.MeasurePolicy
import app.bridge.FoundationCalls

/** R8 name of foundation-layout's RowKt: `a` = rowMeasurePolicy(horizontalArrangement, verticalAlignment) with the composer. */
object c1_2 {
    @JvmStatic fun a(horizontalArrangement: Any?, verticalAlignment: Any?, composer: Composer): MeasurePolicy =
        FoundationCalls.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer)
}
