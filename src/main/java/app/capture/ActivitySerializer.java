/*
 * Converts Activity values to and from kotlinx.serialization formats through one shared instance
 * and a five-element descriptor built once in the static block. The order of the descriptor's
 * elements fixes the indices that childSerializers, deserialize and serialize all use: 0 sport_id,
 * 1 leaderboard, 2 short_description, 3 long_description and 4 activityType. Reading gathers each
 * field into a local and records its presence in a bit mask, which goes to Activity's constructor.
 * Writing always emits indices 0 and 3, and emits each nullable field when it is set or when the
 * format asks for defaults.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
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

public final class ActivitySerializer implements GeneratedSerializer {
    public static final ActivitySerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // INSTANCE is assigned before the descriptor is built because the descriptor is handed
        // this serializer. The count 5 must equal the number of addElement calls below.
        ActivitySerializer activitySerializer = new ActivitySerializer();
        INSTANCE = activitySerializer;
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.ramraid.model.Activity", activitySerializer, 5);
        // The second argument marks an element optional: sport_id and long_description are
        // required, and the other three may be absent from input.
        desc.addElement("sport_id", false);
        desc.addElement("leaderboard", true);
        desc.addElement("short_description", true);
        desc.addElement("long_description", false);
        desc.addElement("activityType", true);
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Serializers are listed in descriptor index order: indices 0 and 3 are non-null strings,
        // and 1, 2 and 4 accept null.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int updated;
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        composite.decodeSequentially();
        String activityType = null;
        boolean reading = true;
        // Bit n of seen is set when element n is read, so input holding only sport_id and
        // long_description yields 1 | 8 = 9.
        int seen = 0;
        String sportId = null;
        String shortDescription = null;
        String longDescription = null;
        String leaderboard = null;
        while (reading) {
            // -1 ends the loop; any index outside 0-4 throws UnknownFieldException.
            int index = composite.decodeElementIndex(desc);
            // If a key repeats, the later value replaces the earlier one and its bit simply stays
            // set.
            if (index != -1) {
                if (index == 0) {
                    sportId = composite.decodeStringElement(desc, 0);
                    seen |= 1;
                } else if (index != 1) {
                    if (index != 2) {
                        if (index == 3) {
                            longDescription = composite.decodeStringElement(desc, 3);
                            updated = seen | 8;
                        } else if (index != 4) {
                            throw new UnknownFieldException(index);
                        } else {
                            activityType = (String) composite.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, activityType);
                            updated = seen | 16;
                        }
                        seen = updated;
                    } else {
                        shortDescription = (String) composite.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, shortDescription);
                        seen |= 4;
                    }
                } else {
                    leaderboard = (String) composite.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, leaderboard);
                    seen |= 2;
                }
            } else {
                reading = false;
            }
        }
        // endStructure must follow the loop so the decoder can close the object before Activity is
        // built.
        composite.endStructure(desc);
        return new Activity(seen, sportId, leaderboard, shortDescription, longDescription, activityType);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // Activity takes no type parameters, so there are none to report.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Activity activity = (Activity) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(activity, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        CompositeEncoder elementEncoder = composite;
        // Indices 0 and 3 are written every time; the nullable fields follow the rule noted below.
        elementEncoder.encodeStringElement(desc, 0, activity.sportId);
        // A null optional field is left out unless shouldEncodeElementDefault returns true.
        if (elementEncoder.shouldEncodeElementDefault(desc, 1) || activity.leaderboard != null) {
            elementEncoder.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, activity.leaderboard);
        }
        // Index 2 is written from shortDescriptionLegacy under the name short_description.
        if (elementEncoder.shouldEncodeElementDefault(desc, 2) || activity.shortDescriptionLegacy != null) {
            elementEncoder.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, activity.shortDescriptionLegacy);
        }
        elementEncoder.encodeStringElement(desc, 3, activity.longDescription);
        if (elementEncoder.shouldEncodeElementDefault(desc, 4) || activity.activityType != null) {
            elementEncoder.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, activity.activityType);
        }
        composite.endStructure(desc);
    }
}
