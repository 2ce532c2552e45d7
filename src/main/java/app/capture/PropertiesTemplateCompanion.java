/*
 * Returns the shared PropertiesTemplateSerializer instance for PropertiesTemplate.
 */
package app.capture;

import kotlinx.serialization.KSerializer;

public final class PropertiesTemplateCompanion {
    public final KSerializer serializer() {
        return PropertiesTemplateSerializer.INSTANCE;
    }
}
