/*
 * Hands callers the single shared GeofenceMilestone serializer for encoding and decoding.
 */
package app.capture;

import kotlinx.serialization.KSerializer;

public final class GeofenceMilestoneCompanion {
    public final KSerializer serializer() {
        return GeofenceMilestoneSerializer.INSTANCE;
    }
}
