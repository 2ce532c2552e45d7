/*
 * Reads and writes capture index entries with kotlinx.serialization as a structure of eight named
 * elements: captureId, timestamp, sportId and filePath are required, while uploadTimestamp, area,
 * distance and duration are optional. The descriptor is built once in the static block and fixes
 * element names, indices and optionality. deserialize and serialize address elements by those same
 * indices, so the descriptor, childSerializers, the decode switch and the encode calls must stay
 * in the same order. Decoding collects the values plus a bit mask of the elements it saw and hands
 * both to the entry constructor.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class CaptureIndexEntrySerializer implements GeneratedSerializer {
    public static final CaptureIndexEntrySerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new CaptureIndexEntrySerializer();
        // Eight elements; the second argument of each addElement marks the element as optional, so
        // indices 4 to 7 may be missing from the input.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.CaptureIndexEntry", INSTANCE, 8);
        serialDescriptor.addElement("captureId", false);
        serialDescriptor.addElement("timestamp", false);
        serialDescriptor.addElement("sportId", false);
        serialDescriptor.addElement("filePath", false);
        serialDescriptor.addElement("uploadTimestamp", true);
        serialDescriptor.addElement("area", true);
        serialDescriptor.addElement("distance", true);
        serialDescriptor.addElement("duration", true);

        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        return new KSerializer[] {
                StringSerializer.INSTANCE,
                LongSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE),
                DoubleSerializer.INSTANCE,
                DoubleSerializer.INSTANCE,
                LongSerializer.INSTANCE
        };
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

        PluginGeneratedSerialDescriptor descriptor = CaptureIndexEntrySerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        beginStructure.decodeSequentially();

        boolean rd = true;

        // Starting values; an optional element missing from the input keeps its value from here,
        // such as null for uploadTimestamp and 0.0 for area.
        String captureId = null;
        long timestamp = 0;
        String sportId = null;
        String filePath = null;
        Long uploadTimestamp = null;
        double area = 0.0;
        double distance = 0.0;
        long duration = 0;

        // Bit n is set when element n is read; for input holding the four required elements plus
        // area, the mask ends as 1+2+4+8+32 = 47.
        int idx = 0;

        while (rd) {
            // Returns the next element index present in the input, or -1 once the structure is
            // exhausted; any other index throws UnknownFieldException below.
            int i = beginStructure.decodeElementIndex(descriptor);
            switch (i) {
                case -1: {
                    rd = false;
                    break;
                }
                case 0: {
                    captureId = beginStructure.decodeStringElement(descriptor, 0);
                    idx |= 1;
                    break;
                }
                case 1: {
                    timestamp = beginStructure.decodeLongElement(descriptor, 1);
                    idx |= 2;
                    break;
                }
                case 2: {
                    sportId = beginStructure.decodeStringElement(descriptor, 2);
                    idx |= 4;
                    break;
                }
                case 3: {
                    filePath = beginStructure.decodeStringElement(descriptor, 3);
                    idx |= 8;
                    break;
                }
                case 4: {
                    // Decodes a Long that may be an explicit null; a null in the input leaves
                    // uploadTimestamp null but still sets bit 16, unlike an absent element.
                    uploadTimestamp = (Long) beginStructure.decodeNullableSerializableElement(descriptor, 4, LongSerializer.INSTANCE, uploadTimestamp);
                    idx |= 16;
                    break;
                }
                case 5: {
                    area = beginStructure.decodeDoubleElement(descriptor, 5);
                    idx |= 32;
                    break;
                }
                case 6: {
                    distance = beginStructure.decodeDoubleElement(descriptor, 6);
                    idx |= 64;
                    break;
                }
                case 7: {
                    duration = beginStructure.decodeLongElement(descriptor, 7);
                    idx |= 128;
                    break;
                }
                default: {
                    throw new UnknownFieldException(i);
                }
            }
        }

        // endStructure must follow the loop so the decoder can close the structure before the
        // entry is built.
        beginStructure.endStructure(descriptor);
        // The mask is passed alongside the values, so the constructor receives which elements were
        // actually read.
        return new CaptureIndexEntry(idx, captureId, timestamp, sportId, filePath, uploadTimestamp, area, distance, duration);
    }

    @Override
    public void serialize(Encoder encoder, Object o) {
        // The cast runs before the null checks, so an argument of another type fails with
        // ClassCastException, while a null one reaches checkNotNullParameter and throws there.
        CaptureIndexEntry value = (CaptureIndexEntry) o;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");

        PluginGeneratedSerialDescriptor descriptor = CaptureIndexEntrySerializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        CompositeEncoder operationHelper = beginStructure;

        // The four required elements are always written, in index order.
        operationHelper.encodeStringElement(descriptor, 0, value.captureId);
        operationHelper.encodeLongElement(descriptor, 1, value.timestamp);
        operationHelper.encodeStringElement(descriptor, 2, value.sportId);
        operationHelper.encodeStringElement(descriptor, 3, value.filePath);
        // optional fields are written only when the format asks for defaults or the value differs from its default
        if (operationHelper.shouldEncodeElementDefault(descriptor, 4) || value.uploadTimestamp != null) {
            operationHelper.encodeNullableSerializableElement(descriptor, 4, LongSerializer.INSTANCE, value.uploadTimestamp);
        }
        // Double.compare treats -0.0 as different from 0.0, so an area of -0.0 gives -1 here and
        // is written; a NaN area is written too.
        if (operationHelper.shouldEncodeElementDefault(descriptor, 5) || Double.compare(value.area, 0.0) != 0) {
            operationHelper.encodeDoubleElement(descriptor, 5, value.area);
        }
        if (operationHelper.shouldEncodeElementDefault(descriptor, 6) || Double.compare(value.distance, 0.0) != 0) {
            operationHelper.encodeDoubleElement(descriptor, 6, value.distance);
        }
        if (operationHelper.shouldEncodeElementDefault(descriptor, 7) || value.duration != 0L) {
            operationHelper.encodeLongElement(descriptor, 7, value.duration);
        }

        // Called once after all element writes so the encoder can finish the structure.
        beginStructure.endStructure(descriptor);
    }
}
