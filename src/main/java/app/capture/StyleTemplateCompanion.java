/*
 * Hands callers the single shared StyleTemplate serializer for encoding and decoding.
 */
package app.capture;

import kotlinx.serialization.KSerializer;

public final class StyleTemplateCompanion {
    public final KSerializer serializer() {
        return StyleTemplateSerializer.INSTANCE;
    }
}
