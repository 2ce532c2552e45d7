/*
 * A DrawModifier that passes its whole draw to an IndicationInstance, which receives the
 * ContentDrawScope unchanged.
 */
package app.ui;

import androidx.compose.foundation.IndicationInstance;
import androidx.compose.ui.draw.DrawModifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

/**
 * Stands for compose-foundation's private IndicationModifier (Indication.kt), which code outside the
 * library cannot name: draws the content through the indication instance. In Java because Kotlin
 * refuses to name IndicationInstance (deprecated at ERROR level since foundation 1.7).
 */
@SuppressWarnings("deprecation")
public final class IndicationModifier implements DrawModifier {
    private final IndicationInstance indicationInstance;

    public IndicationModifier(IndicationInstance indicationInstance) {
        this.indicationInstance = indicationInstance;
    }

    @Override
    public void draw(ContentDrawScope scope) {
        // Nothing here calls drawContent, so the content appears only if drawIndication draws it.
        indicationInstance.drawIndication(scope);
    }
}
