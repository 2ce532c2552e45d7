/*
 * Returns the shared ActivityMapSerializer instance as the serializer for ActivityMap.
 */
package app.capture;

import kotlinx.serialization.KSerializer;

public final class ActivityMapCompanion {
    public final KSerializer serializer() {
        return ActivityMapSerializer.INSTANCE;
    }
}
