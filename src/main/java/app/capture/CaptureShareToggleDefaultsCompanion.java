/*
 * Hands out the single CaptureShareToggleDefaultsSerializer instance used to encode and decode
 * toggle defaults.
 */
package app.capture;

import kotlinx.serialization.KSerializer;

public final class CaptureShareToggleDefaultsCompanion {
    public final KSerializer serializer() {
        return CaptureShareToggleDefaultsSerializer.INSTANCE;
    }
}
