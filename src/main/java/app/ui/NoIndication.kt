package app.ui

import androidx.compose.foundation.Indication

/**
 * Stands for compose-foundation's NoIndication (gone by 1.7): an Indication whose instance only draws the
 * content, which is what the interface's own rememberUpdatedInstance gives (NoIndicationInstance).
 */
object NoIndication : Indication
