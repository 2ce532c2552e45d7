/*
 * Converts ActivityMap values to and from any kotlinx.serialization format as a structure with two
 * elements: an int "version" at index 0 and "activities" at index 1. The list at index 1 is
 * handled by the serializer stored in ActivityMap.serializers[1], and deserialize, serialize and
 * childSerializers all read that same slot. deserialize accepts the two elements in whatever order
 * the decoder reports them and gives the collected values to ActivityMap's constructor. serialize
 * writes both elements unconditionally, with version first.
 */
package app.capture;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class ActivityMapSerializer implements GeneratedSerializer {
    public static final ActivityMapSerializer INSTANCE = new ActivityMapSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // INSTANCE is already non-null here because static initializers run in textual order. The
        // count 2 must match the number of addElement calls below, and the order of those calls
        // fixes the element indices.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.ActivityMap", INSTANCE, 2);
        // The false flag marks the element as non-optional, so it has no default to fall back on
        // when it is absent.
        serialDescriptor.addElement("version", false);
        serialDescriptor.addElement("activities", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = this.getDescriptor();
        CompositeDecoder local = decoder.beginStructure(descriptor);
        // Only slot 1 is read from this array; version is decoded as a plain int.
        KSerializer[] serializers = ActivityMap.serializers;
        // The result is discarded, so decoding always goes through the index-driven loop below,
        // even in formats that could read the elements in sequence.
        local.decodeSequentially();
        List activities = null;
        boolean shouldDecode = true;
        int version = 0;
        // one bit per decoded element, checked by the model's constructor
        int seen = 0;

        while (shouldDecode) {
            // A value of -1 means the structure has no more elements; any index other than 0 or 1
            // throws.
            int index = local.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }

                    // The current list is passed in as the previous value, so a repeated key
                    // decodes against the list read earlier instead of null.
                    activities = (List)local.decodeSerializableElement(descriptor, 1, serializers[1], activities);
                    seen |= 2;
                } else {
                    // For example, reading version and then activities gives seen = 1 | 2 = 3. An
                    // input without activities leaves seen at 1 and activities at null.
                    version = local.decodeIntElement(descriptor, 0);
                    seen |= 1;
                }
            } else {
                shouldDecode = false;
            }
        }

        local.endStructure(descriptor);
        return new ActivityMap(seen, version, activities);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ActivityMap activityMap = (ActivityMap)value;
        SerialDescriptor descriptor = this.getDescriptor();
        CompositeEncoder local = encoder.beginStructure(descriptor);
        local.encodeIntElement(descriptor, 0, activityMap.version);
        local.encodeSerializableElement(descriptor, 1, ActivityMap.serializers[1], activityMap.activities);
        local.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializers = ActivityMap.serializers;
        // The order here follows the element indices: IntSerializer for version at 0, and the
        // model's list serializer for activities at 1.
        return new KSerializer[]{IntSerializer.INSTANCE, serializers[1]};
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // ActivityMap takes no type parameters, so there are no serializers to supply here.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
