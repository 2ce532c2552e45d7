package n1

import androidx.compose.ui.node.AlignmentLinesOwner

/** R8-merged singleton lambdas of the measure pass. */
object l0_2 {
    /** After placing: `{ previousUsedDuringParentLayout = usedDuringParentLayout }`. */
    @JvmField internal val x: (AlignmentLinesOwner) -> Unit =
        { it.alignmentLines.previousUsedDuringParentLayout = it.alignmentLines.usedDuringParentLayout }
}
