/*
 * Returns the single shared ActivitySerializer as the serializer for Activity.
 */
package app.capture;

import kotlinx.serialization.KSerializer;

public final class ActivityCompanion {
    public final KSerializer serializer() {
        return ActivitySerializer.INSTANCE;
    }
}
