/*
 * Converts LiveSnapshot values to and from kotlinx.serialization's structured form, with five
 * elements that input must supply and output always carries. The static block builds the shared
 * instance and its descriptor. deserialize reads the elements in any order the format gives and
 * tracks them in a bit mask that it hands to the LiveSnapshot constructor. serialize writes them
 * in index order. The track-point list goes through the serializer that LiveSnapshot keeps at
 * index 2 of its own serializers array, and metrics go through CaptureMetricsSerializer.
 */
package app.capture;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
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

/** Serializer for LiveSnapshot: five required elements, always written. */
public final class LiveSnapshotSerializer implements GeneratedSerializer {
    public static final LiveSnapshotSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new LiveSnapshotSerializer();
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.LiveSnapshot", INSTANCE, 5);
        serialDescriptor.addElement("sessionId", false);
        serialDescriptor.addElement("currentState", false);
        serialDescriptor.addElement("trackPoints", false);
        serialDescriptor.addElement("metrics", false);
        // All five flags are false, so every element is required; a complete read sets the mask to
        // 1|2|4|8|16 = 31.
        serialDescriptor.addElement("lastSaveTime", false);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // The order must match the descriptor indices. Index 2 reuses the same array entry that
        // deserialize and serialize use, so the list is handled the same way in all three places.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, LiveSnapshot.serializers[2], CaptureMetricsSerializer.INSTANCE, LongSerializer.INSTANCE};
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
        PluginGeneratedSerialDescriptor descriptor = LiveSnapshotSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        KSerializer[] serializers = LiveSnapshot.serializers;
        // Reference-typed locals start as null. If an element never appears its bit stays clear,
        // so a snapshot read without lastSaveTime, for example, reaches the constructor with mask
        // 15.
        String sessionId = null;
        String currentState = null;
        List trackPoints = null;
        CaptureMetrics metrics = null;
        long lastSaveTime = 0L;
        int seen = 0;
        boolean reading = true;
        while (reading) {
            int index = beginStructure.decodeElementIndex(descriptor);
            switch (index) {
                // DECODE_DONE (-1) ends the loop.
                case -1:
                    reading = false;
                    break;
                case 0:
                    sessionId = beginStructure.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    currentState = beginStructure.decodeStringElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    // The list read so far is passed back as the previous value; it is null the
                    // first time the element appears.
                    trackPoints = (List) beginStructure.decodeSerializableElement(descriptor, 2, serializers[2], trackPoints);
                    seen |= 4;
                    break;
                case 3:
                    metrics = (CaptureMetrics) beginStructure.decodeSerializableElement(descriptor, 3, CaptureMetricsSerializer.INSTANCE, metrics);
                    seen |= 8;
                    break;
                case 4:
                    lastSaveTime = beginStructure.decodeLongElement(descriptor, 4);
                    seen |= 16;
                    break;
                default:
                    // Indices outside 0 to 4 abort decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        beginStructure.endStructure(descriptor);
        return new LiveSnapshot(seen, sessionId, currentState, trackPoints, metrics, lastSaveTime);
    }

    @Override
    public void serialize(Encoder encoder, Object o) {
        LiveSnapshot value = (LiveSnapshot) o;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        PluginGeneratedSerialDescriptor descriptor = LiveSnapshotSerializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // There are no default checks: every element is written on each call, in descriptor order.
        beginStructure.encodeStringElement(descriptor, 0, value.sessionId);
        beginStructure.encodeStringElement(descriptor, 1, value.currentState);
        beginStructure.encodeSerializableElement(descriptor, 2, LiveSnapshot.serializers[2], value.trackPoints);
        beginStructure.encodeSerializableElement(descriptor, 3, CaptureMetricsSerializer.INSTANCE, value.metrics);
        beginStructure.encodeLongElement(descriptor, 4, value.lastSaveTime);
        beginStructure.endStructure(descriptor);
    }
}
