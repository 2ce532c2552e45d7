package androidx.compose.foundation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.bridge.FoundationCalls

/** R8-merged static holder of compose-foundation's ScrollKt as the decompiled code calls it. */
object a_2 {
    /** rememberScrollState() (lowered call, constant $changed / $default folded away). */
    @JvmStatic fun n(composer: Composer): ScrollState = FoundationCalls.rememberScrollState(composer)

    /** Modifier.verticalScroll(state) with the other parameters defaulted. */
    @JvmStatic fun p(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
}
