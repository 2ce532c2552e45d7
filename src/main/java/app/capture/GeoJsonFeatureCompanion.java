/*
 * Hands out the shared GeoJsonFeatureSerializer instance for GeoJsonFeature.
 */
package app.capture;

import kotlinx.serialization.KSerializer;

public final class GeoJsonFeatureCompanion {
    public final KSerializer serializer() {
        return (KSerializer) GeoJsonFeatureSerializer.INSTANCE;
    }
}
