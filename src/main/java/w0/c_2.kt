package w0

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

/** Stands for compose-ui's private CacheDrawModifierNodeImpl: the node's cache-building block (`L`). */
class c_2(@JvmField val L: (CacheDrawScope) -> DrawResult)
