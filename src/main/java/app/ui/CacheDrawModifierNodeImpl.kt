package app.ui

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

/** Stands for compose-ui's private CacheDrawModifierNodeImpl: the node's cache-building block. */
class CacheDrawModifierNodeImpl(@JvmField val block: (CacheDrawScope) -> DrawResult)
