/*
 * Gives access to the single LocationContextTemplateSerializer instance for location context
 * templates.
 */
package app.capture;

import kotlinx.serialization.KSerializer;

public final class LocationContextTemplateCompanion {
    public final KSerializer serializer() {
        return LocationContextTemplateSerializer.INSTANCE;
    }
}
