/*
 * Converts GeometryTemplate to and from kotlinx.serialization formats as a two-element structure,
 * type then coordinates. Decoding takes elements in whatever order the decoder reports and records
 * each in a bitmask. It leaves validation to GeometryTemplate's masked constructor. Encoding
 * always writes both elements, and the descriptor built once in the static block is shared by both
 * directions and by the constructor's missing-field error.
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
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class GeometryTemplateSerializer implements GeneratedSerializer {

    public static final GeometryTemplateSerializer INSTANCE = new GeometryTemplateSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Two elements are declared; indexes 0 and 1 are what decodeElementIndex returns and what
        // the encode calls use.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.GeometryTemplate", INSTANCE, 2);
        // false marks the element as not optional.
        pluginGeneratedSerialDescriptor.addElement("type", false);
        pluginGeneratedSerialDescriptor.addElement("coordinates", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] kSerializerArr = GeometryTemplate.$childSerializers;
        // Index 0 is the string serializer and index 1 reuses GeometryTemplate's nested list
        // serializer.
        return new KSerializer[]{StringSerializer.INSTANCE, kSerializerArr[1]};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        KSerializer[] kSerializerArr = GeometryTemplate.$childSerializers;
        // The return value is ignored, so the loop below always drives decoding element by
        // element.
        beginStructure.decodeSequentially();
        boolean z = true;
        int i = 0;
        List list = null;
        String str = null;
        // Runs until the decoder reports -1, the end of the structure; a repeated element
        // overwrites the earlier value.
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                str = beginStructure.decodeStringElement(descriptor2, 0);
                i |= 1;
            } else {
                if (decodeElementIndex != 1) {
                    // Any index other than 0 or 1 throws UnknownFieldException.
                    throw new UnknownFieldException(decodeElementIndex);
                }
                list = (List) beginStructure.decodeSerializableElement(descriptor2, 1, kSerializerArr[1], list);
                i |= 2;
            }
        }
        beginStructure.endStructure(descriptor2);
        // A missing element leaves its bit clear and the constructor throws; for example, only
        // coordinates gives mask 2, which fails the check against 3.
        return new GeometryTemplate(i, str, list);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        GeometryTemplate geometryTemplate = (GeometryTemplate) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(geometryTemplate, "value");
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        beginStructure.encodeStringElement(descriptor2, 0, geometryTemplate.type);
        // Coordinates are written with the same nested serializer used for reading, so a round
        // trip keeps the ring structure.
        beginStructure.encodeSerializableElement(descriptor2, 1, GeometryTemplate.$childSerializers[1], geometryTemplate.coordinates);
        beginStructure.endStructure(descriptor2);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // GeometryTemplate has no type parameters, so none are returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
