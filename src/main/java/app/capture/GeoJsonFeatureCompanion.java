package app.capture;

public final class GeoJsonFeatureCompanion {
    /**
     * Returns the single GeoJsonFeatureSerializer instance used for this type.
     */
    public final cd.b_2 serializer() {
        return (cd.b_2) GeoJsonFeatureSerializer.INSTANCE;
    }
}
