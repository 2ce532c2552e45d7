/*
 * Turns CaptureMetrics values to and from kotlinx.serialization structures through one shared
 * instance. The static block builds a descriptor of eight optional elements, and their order fixes
 * the element indices that childSerializers, deserialize and serialize all rely on. deserialize
 * gathers values in any input order, together with a bitmask of the elements seen, and hands both
 * to the bitmask constructor of CaptureMetrics. serialize writes each element that is non-zero or
 * that the encoder asks to write as a default.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/** Serializer for CaptureMetrics: eight optional elements, each written only when not zero. */
public final class CaptureMetricsSerializer implements GeneratedSerializer {
    public static final CaptureMetricsSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new CaptureMetricsSerializer();
        // The count of 8 has to match the addElement calls below, and their order sets indices 0
        // to 7, from distance at 0 through locationCount at 7. Every flag is true, marking all
        // eight elements optional.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.CaptureMetrics", INSTANCE, 8);
        serialDescriptor.addElement("distance", true);
        serialDescriptor.addElement("duration", true);
        serialDescriptor.addElement("movingDuration", true);
        serialDescriptor.addElement("area", true);
        serialDescriptor.addElement("averageSpeed", true);
        serialDescriptor.addElement("topSpeed", true);
        serialDescriptor.addElement("currentSpeed", true);
        serialDescriptor.addElement("locationCount", true);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        DoubleSerializer d = DoubleSerializer.INSTANCE;
        LongSerializer l = LongSerializer.INSTANCE;
        // Index-aligned with the descriptor: distance is a double, duration and movingDuration are
        // longs, area and the three speeds are doubles, and locationCount is an int.
        return new KSerializer[]{d, l, l, d, d, d, d, IntSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // CaptureMetrics has no type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor = CaptureMetricsSerializer.descriptor;
        // beginStructure returns the decoder for this object's elements; every read below goes
        // through it with the same descriptor.
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        double distance = 0.0d, area = 0.0d, averageSpeed = 0.0d, topSpeed = 0.0d, currentSpeed = 0.0d;
        long duration = 0L, movingDuration = 0L;
        int locationCount = 0;
        // Bit 1 << index records each element read; input holding only distance and locationCount
        // gives seen = 1 + 128 = 129.
        int seen = 0;
        boolean reading = true;
        while (reading) {
            // Returns -1 once the input has no more elements; if the decoder yields an index
            // twice, the later value overwrites the earlier one and its bit stays set.
            int index = beginStructure.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    distance = beginStructure.decodeDoubleElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    duration = beginStructure.decodeLongElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    movingDuration = beginStructure.decodeLongElement(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    area = beginStructure.decodeDoubleElement(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    averageSpeed = beginStructure.decodeDoubleElement(descriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    topSpeed = beginStructure.decodeDoubleElement(descriptor, 5);
                    seen |= 32;
                    break;
                case 6:
                    currentSpeed = beginStructure.decodeDoubleElement(descriptor, 6);
                    seen |= 64;
                    break;
                case 7:
                    locationCount = beginStructure.decodeIntElement(descriptor, 7);
                    seen |= 128;
                    break;
                default:
                    // Any index outside 0 to 7 ends decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        // endStructure closes what beginStructure opened and runs after the loop, before the
        // object is built.
        beginStructure.endStructure(descriptor);
        // Elements never seen arrive as the 0 they were initialized with, and their bits are
        // clear.
        return new CaptureMetrics(seen, distance, duration, movingDuration, area, averageSpeed, topSpeed, currentSpeed, locationCount);
    }

    @Override
    public void serialize(Encoder encoder, Object o) {
        CaptureMetrics value = (CaptureMetrics) o;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        PluginGeneratedSerialDescriptor descriptor = CaptureMetricsSerializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // Double.compare separates -0.0 and NaN from 0.0, so both are written. An exact 0.0 is
        // skipped unless shouldEncodeElementDefault returns true, as it does for a Json instance
        // with encodeDefaults enabled.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || Double.compare(value.distance, 0.0d) != 0) {
            beginStructure.encodeDoubleElement(descriptor, 0, value.distance);
        }
        // Long and int elements use plain inequality, so only an exact 0 is omitted; duration 0 is
        // dropped and duration 1 is written.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.duration != 0L) {
            beginStructure.encodeLongElement(descriptor, 1, value.duration);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.movingDuration != 0L) {
            beginStructure.encodeLongElement(descriptor, 2, value.movingDuration);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || Double.compare(value.area, 0.0d) != 0) {
            beginStructure.encodeDoubleElement(descriptor, 3, value.area);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || Double.compare(value.averageSpeed, 0.0d) != 0) {
            beginStructure.encodeDoubleElement(descriptor, 4, value.averageSpeed);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || Double.compare(value.topSpeed, 0.0d) != 0) {
            beginStructure.encodeDoubleElement(descriptor, 5, value.topSpeed);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || Double.compare(value.currentSpeed, 0.0d) != 0) {
            beginStructure.encodeDoubleElement(descriptor, 6, value.currentSpeed);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 7) || value.locationCount != 0) {
            beginStructure.encodeIntElement(descriptor, 7, value.locationCount);
        }
        beginStructure.endStructure(descriptor);
    }
}
