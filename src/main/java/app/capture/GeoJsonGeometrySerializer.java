/*
 * Converts GeoJsonGeometry to and from a kotlinx.serialization structure with two required
 * elements, type at index 0 and coordinates at index 1. The static block creates INSTANCE before
 * the descriptor that refers to it. deserialize collects whichever elements appear, in any order,
 * marking each in a bit mask, and leaves the required-field check to the GeoJsonGeometry
 * constructor. serialize writes both elements unconditionally.
 */
package app.capture;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class GeoJsonGeometrySerializer implements GeneratedSerializer {
    public static final GeoJsonGeometrySerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        GeoJsonGeometrySerializer geoJsonGeometrySerializer = new GeoJsonGeometrySerializer();
        INSTANCE = geoJsonGeometrySerializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.GeoJsonGeometry", geoJsonGeometrySerializer, 2);
        // Both elements are registered as non-optional, and their order defines the indices that
        // the decode loop and serialize rely on.
        serialDescriptor.addElement("type", false);
        serialDescriptor.addElement("coordinates", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] children = GeoJsonGeometry.childSerializers;
        // The coordinates serializer is read from GeoJsonGeometry.childSerializers, so this list
        // and the decode and encode paths all use the same nested-list serializer.
        return new KSerializer[]{StringSerializer.INSTANCE, children[1]};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
        KSerializer[] children = GeoJsonGeometry.childSerializers;
        compositeDecoder.decodeSequentially();
        List coordinates = null;
        boolean reading = true;
        String type = null;
        int seenMask = 0;
        while (reading) {
            // -1 ends the loop; an index other than 0 or 1 throws UnknownFieldException.
            int index = compositeDecoder.decodeElementIndex(descriptor2);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    // The earlier coordinates value is passed as the previous value for a repeated
                    // element.
                    coordinates = (List) compositeDecoder.decodeSerializableElement(descriptor2, 1, children[1], coordinates);
                    seenMask |= 2;
                    continue;
                }
                type = compositeDecoder.decodeStringElement(descriptor2, 0);
                seenMask |= 1;
                continue;
            }
            reading = false;
        }
        compositeDecoder.endStructure(descriptor2);
        // If the input lacked either element, the constructor throws; for example, only
        // coordinates gives seenMask 2.
        return new GeoJsonGeometry(seenMask, type, coordinates);
    }

    @Override
    public final void serialize(Encoder encoder, Object o) {
        GeoJsonGeometry value = (GeoJsonGeometry) o;
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        CompositeEncoder c = encoder.beginStructure(descriptor2);
        CompositeEncoder operationHelper = c;
        operationHelper.encodeStringElement(descriptor2, 0, value.type);
        // No default check is made, since neither element has a default.
        operationHelper.encodeSerializableElement(descriptor2, 1, GeoJsonGeometry.childSerializers[1], value.coordinates);
        c.endStructure(descriptor2);
    }
}
