package app.bridge

import androidx.compose.ui.text.MultiParagraph

// Private library members that inlined library copies call directly; each is a one-line extension
// doing what the private member does (Kotlin resolves the call to it, the member being invisible).

/** MultiParagraph's private requireIndexInRangeInclusiveEnd(offset): offset must lie in 0..text length. */
fun MultiParagraph.requireIndexInRangeInclusiveEnd(offset: Int) =
    require(offset in 0..intrinsics.annotatedString.length) { "offset($offset) is out of bounds [0, ${intrinsics.annotatedString.length}]" }
