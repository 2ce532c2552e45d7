/*
 * Returns the shared ActivityOverrideSerializer instance as the serializer for ActivityOverride
 * values.
 */
package app.capture;

import kotlinx.serialization.KSerializer;

public final class ActivityOverrideCompanion {
    public final KSerializer serializer() {
        return ActivityOverrideSerializer.INSTANCE;
    }
}
