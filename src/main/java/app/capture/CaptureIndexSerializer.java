/*
 * Reads and writes a CaptureIndex through kotlinx.serialization as a structure with a required
 * captures list at element 0 and an optional lastUpdated long at element 1. The static block
 * builds the single INSTANCE and the descriptor that both directions use. deserialize loops over
 * whatever element indices the decoder reports, recording each in a bit mask that it hands with
 * the values to the CaptureIndex constructor. serialize always writes captures and writes
 * lastUpdated only when defaults are forced or it differs from the current time.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.util.List;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class CaptureIndexSerializer implements GeneratedSerializer {
    public static final CaptureIndexSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // INSTANCE is created first because the descriptor is built around the serializer itself.
        CaptureIndexSerializer captureIndexSerializer = new CaptureIndexSerializer();
        INSTANCE = captureIndexSerializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.CaptureIndex", captureIndexSerializer, 2);
        // The order of the addElement calls fixes the indices 0 and 1 used by deserialize and
        // serialize; the boolean marks whether the element is optional.
        serialDescriptor.addElement("captures", false);
        serialDescriptor.addElement("lastUpdated", true);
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
        // The captures serializer comes from CaptureIndex's shared cachedSerializers array, the
        // same entry both deserialize and serialize use.
        return new KSerializer[]{CaptureIndex.cachedSerializers[0], LongSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
        KSerializer[] children = CaptureIndex.cachedSerializers;
        compositeDecoder.decodeSequentially();
        List captures = null;
        long lastUpdated = 0L;
        boolean reading = true;
        int seenMask = 0;
        while (reading) {
            // Elements may arrive in any order; -1 means the structure is finished, and any other
            // index outside 0 and 1 throws UnknownFieldException.
            int index = compositeDecoder.decodeElementIndex(descriptor2);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    lastUpdated = compositeDecoder.decodeLongElement(descriptor2, 1);
                    // Bit 2 records lastUpdated and bit 1 records captures; for example, input
                    // with only captures yields seenMask 1.
                    seenMask |= 2;
                    continue;
                }
                // Passes the captures read so far as the previous value, so a repeated captures
                // element is decoded against it.
                captures = (List) compositeDecoder.decodeSerializableElement(descriptor2, 0, children[0], captures);
                seenMask |= 1;
                continue;
            }
            reading = false;
        }
        compositeDecoder.endStructure(descriptor2);
        return new CaptureIndex(seenMask, captures, lastUpdated);
    }

    @Override
    public final void serialize(Encoder encoder, Object o) {
        CaptureIndex value = (CaptureIndex) o;
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        CompositeEncoder c = encoder.beginStructure(descriptor2);
        KSerializer capturesSerializer = CaptureIndex.cachedSerializers[0];
        CompositeEncoder operationHelper = c;
        operationHelper.encodeSerializableElement(descriptor2, 0, capturesSerializer, value.captures);
        boolean encodeLastUpdated = operationHelper.shouldEncodeElementDefault(descriptor2, 1);
        long lastUpdated = value.lastUpdated;
        // lastUpdated defaults to the current time, so it is skipped only when it equals the clock
        if (encodeLastUpdated || lastUpdated != System.currentTimeMillis()) {
            operationHelper.encodeLongElement(descriptor2, 1, lastUpdated);
        }
        c.endStructure(descriptor2);
    }
}
