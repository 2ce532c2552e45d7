package app.ui

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composer
import app.bridge.FoundationCalls

/**
 * Stands for compose-foundation's NoIndication (gone by 1.7): an Indication whose instance only draws the
 * content, which is what the interface's own rememberUpdatedInstance gives (NoIndicationInstance).
 */
object y1_2 {
    @JvmField val a: Indication = object : Indication {}
}

/** Indication.rememberUpdatedInstance(interactionSource) as R8 named it (`a`), lowered: composer passed, $changed lost. */
fun Indication.a(interactionSource: InteractionSource, composer: Composer) =
    FoundationCalls.rememberUpdatedInstance(this, interactionSource, composer)
