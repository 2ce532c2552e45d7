/*
 * Hands out TrackPointSerializer's single instance for TrackPoint values.
 */
package app.capture;

import kotlinx.serialization.KSerializer;

public final class TrackPointCompanion {
    public final KSerializer serializer() {
        return TrackPointSerializer.INSTANCE;
    }
}
