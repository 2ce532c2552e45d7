/*
 * Converts UserActivityOverrides, a version number plus a map of overrides, to and from
 * kotlinx.serialization's structured form. Both elements are optional, so empty input decodes with
 * a seen mask of 0, and serialize omits any element that still holds its default. The map goes
 * through the serializer that UserActivityOverrides keeps at index 1 of its serializers array, and
 * all three methods use it the same way.
 */
package app.capture;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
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

/** Serializer for UserActivityOverrides: version (default 1) and overrides (default empty), both optional. */
public final class UserActivityOverridesSerializer implements GeneratedSerializer {
    public static final UserActivityOverridesSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new UserActivityOverridesSerializer();
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.UserActivityOverrides", INSTANCE, 2);
        serialDescriptor.addElement("version", true);
        // Both flags are true, so either element may be missing from input.
        serialDescriptor.addElement("overrides", true);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        return new KSerializer[]{IntSerializer.INSTANCE, UserActivityOverrides.serializers[1]};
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
        PluginGeneratedSerialDescriptor descriptor = UserActivityOverridesSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        KSerializer[] serializers = UserActivityOverrides.serializers;
        // version stays 0 here when it is absent; the clear bit 1 in the mask is what tells the
        // constructor it was never read.
        int version = 0;
        Map overrides = null;
        int seen = 0;
        boolean reading = true;
        while (reading) {
            int index = beginStructure.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    version = beginStructure.decodeIntElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    // The map read so far is passed back as the previous value; it is null the
                    // first time the element appears.
                    overrides = (Map) beginStructure.decodeSerializableElement(descriptor, 1, serializers[1], overrides);
                    seen |= 2;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        beginStructure.endStructure(descriptor);
        // The mask runs from 0, when neither element is present, to 3, when both are.
        return new UserActivityOverrides(seen, version, overrides);
    }

    @Override
    public void serialize(Encoder encoder, Object o) {
        UserActivityOverrides value = (UserActivityOverrides) o;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        PluginGeneratedSerialDescriptor descriptor = UserActivityOverridesSerializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // Version 1 is left out unless the format encodes defaults, while any other version, such
        // as 2, is always written.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.version != 1) {
            beginStructure.encodeIntElement(descriptor, 0, value.version);
        }
        // areEqual relies on Map equality, which compares entries, so any empty map counts as the
        // default and is skipped. For example, version 1 with no overrides encodes to an empty
        // structure.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(value.overrides, new LinkedHashMap())) {
            beginStructure.encodeSerializableElement(descriptor, 1, UserActivityOverrides.serializers[1], value.overrides);
        }
        beginStructure.endStructure(descriptor);
    }
}
