/*
 * Describes a GeoJSON-style geometry as a type string plus nested coordinate lists. The app-facing
 * constructor always sets the type to Polygon. The masked constructor used by
 * GeometryTemplateSerializer keeps whatever type the input held but requires both fields.
 */
package app.capture;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.DoubleSerializer;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class GeometryTemplate {

    public static final GeometryTemplateCompanion Companion = new GeometryTemplateCompanion();
    /**
     * Slot 1 handles coordinates as a list of rings, each a list of positions, each a list of
     * doubles; slot 0 is null because the serializer supplies the string serializer itself.
     */
    public static final KSerializer[] $childSerializers = {null, new ArrayListSerializer(new ArrayListSerializer(new ArrayListSerializer(DoubleSerializer.INSTANCE)))};
    public final List coordinates;
    public final String type;

    /**
     * Mask 3 means bit 0 (type) and bit 1 (coordinates) must both be set.
     */
    public GeometryTemplate(int i, String str, List list) {
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, GeometryTemplateSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.type = str;
        this.coordinates = list;
    }

    /**
     * The list is stored as given, so it must already have the ring/position/double nesting the
     * serializer writes.
     */
    public GeometryTemplate(List list) {
        this.type = "Polygon";
        this.coordinates = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeometryTemplate)) {
            return false;
        }
        GeometryTemplate geometryTemplate = (GeometryTemplate) obj;
        return Intrinsics.areEqual(this.type, geometryTemplate.type) && Intrinsics.areEqual(this.coordinates, geometryTemplate.coordinates);
    }

    public final int hashCode() {
        // The type's hash times 31 plus the coordinates' hash; both fields must be non-null here.
        return this.coordinates.hashCode() + (this.type.hashCode() * 31);
    }

    public final String toString() {
        return "GeometryTemplate(type=" + this.type + ", coordinates=" + this.coordinates + ")";
    }
}
