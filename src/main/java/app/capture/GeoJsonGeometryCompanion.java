/*
 * Returns the single GeoJsonGeometrySerializer instance wherever GeoJsonGeometry is encoded.
 */
package app.capture;

import kotlinx.serialization.KSerializer;

public final class GeoJsonGeometryCompanion {
    public final KSerializer serializer() {
        return GeoJsonGeometrySerializer.INSTANCE;
    }
}
