/*
 * CaptureActionButton hands its arguments to CaptureButton inside a restart group and registers a
 * SectionCardWrapper to replay them. CaptureButton draws a Material Button and composes the label
 * inside it.
 */
package app.capture3

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.bridge.CaptureCalls
import app.capture2.SectionCardWrapper

/**
 * The capture screen's button in lowered form: a restart group around [CaptureButton], re-entered on
 * recomposition through SectionCardWrapper with the same arguments.
 */
fun CaptureActionButton(onClick: () -> Unit, enabled: Boolean, content: (Composer, Int) -> Unit, composer: Composer, changed: Int, default: Int) {
    // This start must be matched by the endRestartGroup below, with no early return between them.
    val c = composer.startRestartGroup(-1_805_417_613)
    CaptureCalls.CaptureButton(onClick, enabled, content, c, 0)
    // A null scope means there is nothing to re-run, so no restart lambda is registered.
    c.endRestartGroup()?.updateScope(SectionCardWrapper(onClick, enabled, content, changed, default))
}

/** A filled button whose label is [content] (a composable function of the composer). */
@Composable
fun CaptureButton(onClick: () -> Unit, enabled: Boolean, content: (Composer, Int) -> Unit) {
    // The label runs inside the Button's row with the ambient composer and a changed mask of 0.
    Button(onClick, Modifier, enabled) { content(currentComposer, 0) }
}
