package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import app.bridge.FoundationCalls

/** `Arrangement.spacedBy(space)` as compiled code calls it: the Dp argument is the raw Float. */
fun SpacedArrangement(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

/** The measure policy of an inlined Box body (foundation's @Composable rememberBoxMeasurePolicy, $changed lost). */
fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
    FoundationCalls.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer)

/** The measure policy of an inlined Column body (foundation's @Composable columnMeasurePolicy, $changed lost). */
fun columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
    FoundationCalls.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer)
