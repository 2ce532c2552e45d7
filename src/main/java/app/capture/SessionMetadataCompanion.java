/*
 * Returns the single SessionMetadataSerializer instance used to encode and decode SessionMetadata.
 */
package app.capture;

import kotlinx.serialization.KSerializer;

public final class SessionMetadataCompanion {
    public final KSerializer serializer() {
        return SessionMetadataSerializer.INSTANCE;
    }
}
