/*
 * Represents a GeoJSON geometry as a type string plus coordinates held as a list of lists of lists
 * of doubles. The mask constructor, called by GeoJsonGeometrySerializer, rejects input lacking
 * either field, while the list constructor fixes the type to Polygon. Equality and hashing compare
 * both fields.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.DoubleSerializer;

import java.util.List;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class GeoJsonGeometry {

    public static final GeoJsonGeometryCompanion Companion = new GeoJsonGeometryCompanion();
    /**
     * Slot 0 is null because type is written with StringSerializer directly; slot 1 is shared by
     * both directions of the serializer.
     */
    public static final KSerializer[] childSerializers = {null, new ArrayListSerializer(new ArrayListSerializer(new ArrayListSerializer(DoubleSerializer.INSTANCE)))};

    public final String type;

    public final List coordinates;

    public GeoJsonGeometry(int seenMask, String type, List coordinates) {
        // Both fields are required
        if (3 != (seenMask & 3)) {
            // For example, a mask of 1 (type only) gives 1 & 3 = 1, so the missing-field exception
            // is thrown for coordinates.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, GeoJsonGeometrySerializer.descriptor);
            throw null;
        }
        this.type = type;
        this.coordinates = coordinates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeoJsonGeometry)) {
            return false;
        }
        GeoJsonGeometry geoJsonGeometry = (GeoJsonGeometry) obj;
        if (!Intrinsics.areEqual(this.type, geoJsonGeometry.type) || !Intrinsics.areEqual(this.coordinates, geoJsonGeometry.coordinates)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so neither may be null here.
        return this.coordinates.hashCode() + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "GeoJsonGeometry(type=" + this.type + ", coordinates=" + this.coordinates + ')';
    }

    public GeoJsonGeometry(List coordinates) {
        this.type = "Polygon";
        this.coordinates = coordinates;
    }
}
