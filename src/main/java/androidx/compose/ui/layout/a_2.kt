package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import app.bridge.FoundationCalls

/** R8 name of LayoutKt's members as the decompiled code calls them. */
object a_2 {
    /** modifierMaterializerOf(modifier): the pre-1.6 `skippableUpdate` of an inlined Layout, as its JVM Function3. */
    @JvmStatic internal fun n(modifier: Modifier) = FoundationCalls.modifierMaterializerOf(modifier)
}
