/*
 * Converts CaptureShareConfiguration to and from kotlinx.serialization structures through one
 * shared instance. The static block builds a seven-element descriptor whose order fixes the
 * indices used by childSerializers, deserialize and serialize. deserialize gathers the elements in
 * whatever order they arrive, together with a bitmask of those seen, and passes both to the
 * bitmask constructor of CaptureShareConfiguration. serialize writes activityLabel every time, and
 * each other element only when it differs from its default or when the encoder asks for defaults.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for CaptureShareConfiguration (share_configuration.json). Only activityLabel (index 1)
 * is required; the others are written only when they differ from their defaults.
 */
public final class CaptureShareConfigurationSerializer implements GeneratedSerializer {
    public static final CaptureShareConfigurationSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new CaptureShareConfigurationSerializer();
        // The seven elements are toggles 0, activityLabel 1, heading 2, notes 3, shareURL 4,
        // lastUpdated 5 and lastSharedAt 6; only activityLabel carries false.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.CaptureShareConfiguration", INSTANCE, 7);
        serialDescriptor.addElement("toggles", true);
        serialDescriptor.addElement("activityLabel", false);
        serialDescriptor.addElement("heading", true);
        serialDescriptor.addElement("notes", true);
        serialDescriptor.addElement("shareURL", true);
        serialDescriptor.addElement("lastUpdated", true);
        serialDescriptor.addElement("lastSharedAt", true);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Index-aligned with the descriptor. The nullable wrappers on shareURL and lastSharedAt
        // let those two accept an explicit null, which the plain String and Long serializers of
        // the other elements do not.
        return new KSerializer[]{CaptureShareToggleDefaultsSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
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
        PluginGeneratedSerialDescriptor descriptor = CaptureShareConfigurationSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        // Elements that never arrive reach the constructor as null, or as 0 for lastUpdated, with
        // their bits clear.
        CaptureShareToggleDefaults toggles = null;
        String activityLabel = null;
        String heading = null;
        String notes = null;
        String shareUrl = null;
        long lastUpdated = 0L;
        Long lastSharedAt = null;
        int seen = 0;
        boolean reading = true;
        while (reading) {
            int index = beginStructure.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // The value read so far is passed as previousValue, so if toggles appears
                    // twice the decoder receives the first object when reading the second.
                    toggles = (CaptureShareToggleDefaults) beginStructure.decodeSerializableElement(descriptor, 0, CaptureShareToggleDefaultsSerializer.INSTANCE, toggles);
                    seen |= 1;
                    break;
                case 1:
                    activityLabel = beginStructure.decodeStringElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    heading = beginStructure.decodeStringElement(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    notes = beginStructure.decodeStringElement(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    // An explicit null for shareURL still sets bit 16, so a null present in the
                    // input and an absent shareURL give different values of seen.
                    shareUrl = (String) beginStructure.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, shareUrl);
                    seen |= 16;
                    break;
                case 5:
                    lastUpdated = beginStructure.decodeLongElement(descriptor, 5);
                    seen |= 32;
                    break;
                case 6:
                    lastSharedAt = (Long) beginStructure.decodeNullableSerializableElement(descriptor, 6, LongSerializer.INSTANCE, lastSharedAt);
                    seen |= 64;
                    break;
                default:
                    // Indices outside 0 to 6 end decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        beginStructure.endStructure(descriptor);
        // For input holding only activityLabel and notes, seen = 2 + 8 = 10.
        return new CaptureShareConfiguration(seen, toggles, activityLabel, heading, notes, shareUrl, lastUpdated, lastSharedAt);
    }

    @Override
    public void serialize(Encoder encoder, Object o) {
        CaptureShareConfiguration value = (CaptureShareConfiguration) o;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        PluginGeneratedSerialDescriptor descriptor = CaptureShareConfigurationSerializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // toggles is compared with CaptureShareToggleDefaults.DEFAULT by equals, so a value equal
        // to it is left out of the output.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(value.toggles, CaptureShareToggleDefaults.DEFAULT)) {
            beginStructure.encodeSerializableElement(descriptor, 0, CaptureShareToggleDefaultsSerializer.INSTANCE, value.toggles);
        }
        // Written without a condition because activityLabel is the one required element.
        beginStructure.encodeStringElement(descriptor, 1, value.activityLabel);
        // heading and notes are omitted when they equal their default, the empty string, unless
        // the encoder asks for defaults.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(value.heading, "")) {
            beginStructure.encodeStringElement(descriptor, 2, value.heading);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || !Intrinsics.areEqual(value.notes, "")) {
            beginStructure.encodeStringElement(descriptor, 3, value.notes);
        }
        // A null shareUrl is left out rather than written as null; the same holds for lastSharedAt
        // below.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || value.shareUrl != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, value.shareUrl);
        }
        // lastUpdated defaults to the current time, so it is skipped only when it equals the clock.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || value.lastUpdated != System.currentTimeMillis()) {
            // With lastUpdated at 5000, the field is omitted only if the clock reads exactly 5000
            // ms at that check, and it is written at any other reading.
            beginStructure.encodeLongElement(descriptor, 5, value.lastUpdated);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || value.lastSharedAt != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 6, LongSerializer.INSTANCE, value.lastSharedAt);
        }
        // Closes the structure opened by beginStructure once all elements are written.
        beginStructure.endStructure(descriptor);
    }
}
