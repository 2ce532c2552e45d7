package x

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import app.bridge.FoundationCalls

/** R8 name of foundation-layout RowKt as the decompiled code calls it. */
object c1_2 {
    /** The measure policy of an inlined Row body (foundation's @Composable rowMeasurePolicy, $changed lost). */
    @JvmStatic fun a(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
        FoundationCalls.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer)
}
