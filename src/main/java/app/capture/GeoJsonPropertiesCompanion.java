/*
 * Hands out the shared serializer that reads and writes GeoJsonProperties values.
 */
package app.capture;

import kotlinx.serialization.KSerializer;

public final class GeoJsonPropertiesCompanion {
    public final KSerializer serializer() {
        return GeoJsonPropertiesSerializer.INSTANCE;
    }
}
