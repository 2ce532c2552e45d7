/*
 * Immutable GeoJSON Feature made of a type string, properties and geometry, encoded and decoded by
 * GeoJsonFeatureSerializer. The two-argument constructor fixes type to "Feature". The bitmask
 * constructor, used by the decoder, keeps whatever type the input held.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

// ── GeoJSON feature ─────────────────────────────────────────────────────

public final class GeoJsonFeature {
    public final String type;
    public final GeoJsonProperties properties;
    public final GeoJsonGeometry geometry;

    public GeoJsonFeature(GeoJsonProperties properties, GeoJsonGeometry geometry) {
        super();
        this.type = "Feature";
        this.properties = properties;
        this.geometry = geometry;
    }

    /**
     * seen0 must have all three bits set (mask 7), or a missing-field exception is thrown.
     * Example: seen0 = 6, meaning properties and geometry but no type, throws.
     */
    public GeoJsonFeature(int seen0, String type, GeoJsonProperties properties, GeoJsonGeometry geometry) {
        super();
        if ((seen0 & 7) != 7) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 7, GeoJsonFeatureSerializer.descriptor);
            throw null;
        }
        this.type = type;
        this.properties = properties;
        this.geometry = geometry;
    }

    public static final GeoJsonFeatureCompanion Companion = new GeoJsonFeatureCompanion();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GeoJsonFeature)) return false;
        GeoJsonFeature of = (GeoJsonFeature) other;
        return Intrinsics.areEqual(this.type, of.type) && Intrinsics.areEqual(this.properties, of.properties) && Intrinsics.areEqual(this.geometry, of.geometry);
    }

    @Override
    public int hashCode() {
        // Calls hashCode on all three fields directly, so none of them may be null.
        return (this.type.hashCode() * 31 + this.properties.hashCode()) * 31 + this.geometry.hashCode();
    }

    @Override
    public String toString() {
        return "GeoJsonFeature(type=" + this.type + ", properties=" + this.properties + ", geometry=" + this.geometry + ")";
    }
}
