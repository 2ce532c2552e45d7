package c0

import androidx.compose.ui.node.AlignmentLinesOwner

/** R8-merged singleton lambdas that the layout passes hand to forEachChildAlignmentLinesOwner. */
object k1_2 {
    /** Lookahead pass, before placing: `{ it.alignmentLines.usedDuringParentLayout = false }`. */
    @JvmField internal val R: (AlignmentLinesOwner) -> Unit = { it.alignmentLines.usedDuringParentLayout = false }

    /** Lookahead pass, after placing: `{ previousUsedDuringParentLayout = usedDuringParentLayout }`. */
    @JvmField internal val S: (AlignmentLinesOwner) -> Unit =
        { it.alignmentLines.previousUsedDuringParentLayout = it.alignmentLines.usedDuringParentLayout }

    /** Measure pass, before placing: `{ it.alignmentLines.usedDuringParentLayout = false }`. */
    @JvmField internal val U: (AlignmentLinesOwner) -> Unit = { it.alignmentLines.usedDuringParentLayout = false }
}
