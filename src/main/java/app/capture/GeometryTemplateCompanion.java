/*
 * Hands out GeometryTemplateSerializer's single instance for GeometryTemplate values.
 */
package app.capture;

import kotlinx.serialization.KSerializer;

public final class GeometryTemplateCompanion {
    public final KSerializer serializer() {
        return GeometryTemplateSerializer.INSTANCE;
    }
}
