/*
 * Converts StyleTemplate values to and from kotlinx.serialization's structured form: a fill
 * colour, a stroke colour, two opacities and an integer stroke weight. The static block builds one
 * shared serializer and a descriptor whose element names are snake_case, so the encoded keys
 * differ from the camelCase properties that serialize reads. deserialize gathers the elements in
 * any order, tracking them in a bit mask for the StyleTemplate constructor. serialize writes all
 * five every time.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/** Serializer for StyleTemplate: five required elements, always written. */
public final class StyleTemplateSerializer implements GeneratedSerializer {
    public static final StyleTemplateSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new StyleTemplateSerializer();
        // Indices come from the addElement order. Renaming or reordering an element here changes
        // the encoded key or index that childSerializers, deserialize and serialize all assume.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.StyleTemplate", INSTANCE, 5);
        serialDescriptor.addElement("fill_color", false);
        serialDescriptor.addElement("fill_opacity", false);
        serialDescriptor.addElement("stroke_color", false);
        serialDescriptor.addElement("stroke_opacity", false);
        // All five elements are required (false), and complete input yields mask 1|2|4|8|16 = 31.
        serialDescriptor.addElement("stroke_weight", false);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Per-index serializers: strings for the two colours, doubles for the two opacities, and
        // an int for stroke_weight.
        return new KSerializer[]{StringSerializer.INSTANCE, DoubleSerializer.INSTANCE, StringSerializer.INSTANCE, DoubleSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor = StyleTemplateSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        String fillColor = null;
        double fillOpacity = 0.0d;
        String strokeColor = null;
        double strokeOpacity = 0.0d;
        int strokeWeight = 0;
        // Each bit records one element read. Input that lacks stroke_weight leaves bit 16 clear,
        // giving mask 15, and the constructor receives that mask along with a weight of 0.
        int seen = 0;
        boolean reading = true;
        while (reading) {
            int index = beginStructure.decodeElementIndex(descriptor);
            switch (index) {
                // DECODE_DONE, -1, means no elements remain.
                case -1:
                    reading = false;
                    break;
                case 0:
                    fillColor = beginStructure.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    fillOpacity = beginStructure.decodeDoubleElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    strokeColor = beginStructure.decodeStringElement(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    strokeOpacity = beginStructure.decodeDoubleElement(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    strokeWeight = beginStructure.decodeIntElement(descriptor, 4);
                    seen |= 16;
                    break;
                default:
                    // Unknown indices throw UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        beginStructure.endStructure(descriptor);
        return new StyleTemplate(seen, fillColor, fillOpacity, strokeColor, strokeOpacity, strokeWeight);
    }

    @Override
    public void serialize(Encoder encoder, Object o) {
        StyleTemplate value = (StyleTemplate) o;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        PluginGeneratedSerialDescriptor descriptor = StyleTemplateSerializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // Every element is written unconditionally in index order, so the output always carries
        // all five keys.
        beginStructure.encodeStringElement(descriptor, 0, value.fillColor);
        beginStructure.encodeDoubleElement(descriptor, 1, value.fillOpacity);
        beginStructure.encodeStringElement(descriptor, 2, value.strokeColor);
        beginStructure.encodeDoubleElement(descriptor, 3, value.strokeOpacity);
        beginStructure.encodeIntElement(descriptor, 4, value.strokeWeight);
        beginStructure.endStructure(descriptor);
    }
}
