/*
 * Reads and writes GeoJsonFeature through kotlinx.serialization, using one shared descriptor with
 * three indexed elements: 0 type, 1 properties, 2 geometry. serialize writes them in that order.
 * deserialize accepts them in any order and records which ones arrived in a bitmask. The
 * GeoJsonFeature constructor then rejects input that is missing any of them.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class GeoJsonFeatureSerializer implements GeneratedSerializer {
    public static final PluginGeneratedSerialDescriptor descriptor;
    public static final GeoJsonFeatureSerializer INSTANCE;

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order matches the descriptor indices: the string serializer for type, then the
        // properties and geometry serializers.
        return new KSerializer[] {StringSerializer.INSTANCE, GeoJsonPropertiesSerializer.INSTANCE, GeoJsonGeometrySerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        Intrinsics.checkNotNullParameter((Object) decoder, "decoder");
        final PluginGeneratedSerialDescriptor descriptor = GeoJsonFeatureSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // The returned flag is not used; the loop below always asks the decoder for each next
        // index.
        composite.decodeSequentially();
        String string = null;
        GeoJsonProperties geoJsonProperties = null;
        GeoJsonGeometry geoJsonGeometry = null;
        boolean more = true;
        // Bit 0x1 marks type, 0x2 properties and 0x4 geometry. For example, input with only
        // properties and geometry ends with seen = 6.
        int seen = 0;
        while (more) {
            final int y = composite.decodeElementIndex(descriptor);
            // -1 is the decoder's signal that the structure has no more elements.
            if (y == -1) {
                more = false;
            } else if (y == 0) {
                string = composite.decodeStringElement(descriptor, 0);
                seen |= 0x1;
            } else if (y == 1) {
                // Passes the value decoded so far, which is null unless the key repeats, as the
                // previous value for the element serializer.
                geoJsonProperties = (GeoJsonProperties) composite.decodeSerializableElement(descriptor, 1, GeoJsonPropertiesSerializer.INSTANCE, (Object) geoJsonProperties);
                seen |= 0x2;
            } else {
                if (y != 2) {
                    // An index outside 0..2 matches none of this descriptor's elements, so it is
                    // reported as an unknown field.
                    throw new UnknownFieldException(y);
                }
                geoJsonGeometry = (GeoJsonGeometry) composite.decodeSerializableElement(descriptor, 2, GeoJsonGeometrySerializer.INSTANCE, (Object) geoJsonGeometry);
                seen |= 0x4;
            }
        }
        composite.endStructure(descriptor);
        // The constructor checks seen and throws if any field is missing, so the nulls set above
        // never reach a built feature.
        return new GeoJsonFeature(seen, string, geoJsonProperties, geoJsonGeometry);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return GeoJsonFeatureSerializer.descriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        // The cast throws ClassCastException for any value that is not a GeoJsonFeature.
        final GeoJsonFeature feature = (GeoJsonFeature) value;
        Intrinsics.checkNotNullParameter((Object) encoder, "encoder");
        Intrinsics.checkNotNullParameter((Object) feature, "value");
        final PluginGeneratedSerialDescriptor descriptor = GeoJsonFeatureSerializer.descriptor;
        final CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeStringElement(descriptor, 0, feature.type);
        output.encodeSerializableElement(descriptor, 1, GeoJsonPropertiesSerializer.INSTANCE, (Object) feature.properties);
        output.encodeSerializableElement(descriptor, 2, GeoJsonGeometrySerializer.INSTANCE, (Object) feature.geometry);
        output.endStructure(descriptor);
    }

    static {
        // INSTANCE is assigned before the descriptor is built because the descriptor constructor
        // receives it. Swapping these steps would pass null.
        INSTANCE = new GeoJsonFeatureSerializer();
        // The serial name and the order of the addElement calls fix the indices used by both serialize and
        // deserialize. The false flag marks each field as not optional.
        final PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.ramraid.model.GeoJsonFeature", (GeneratedSerializer) GeoJsonFeatureSerializer.INSTANCE, 3);
        desc.addElement("type", false);
        desc.addElement("properties", false);
        desc.addElement("geometry", false);
        descriptor = desc;
    }
}
