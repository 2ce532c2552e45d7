/*
 * Turns GeofenceMilestone values into and out of kotlinx.serialization's structured form. One
 * shared instance owns a descriptor of four elements, built once in the static block. deserialize
 * walks the elements in whatever order the format reports them and records each one it meets in a
 * bit mask. serialize always writes the three required elements but leaves out the optional
 * distance when it equals its default.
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
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/** Serializer for GeofenceMilestone: lat, lon and timestamp required, distanceFromStart optional (0.0). */
public final class GeofenceMilestoneSerializer implements GeneratedSerializer {
    public static final GeofenceMilestoneSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new GeofenceMilestoneSerializer();
        // The order of the addElement calls fixes indices 0 to 3, which childSerializers,
        // deserialize and serialize all rely on, so all four places must change together.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.GeofenceMilestone", INSTANCE, 4);
        serialDescriptor.addElement("lat", false);
        serialDescriptor.addElement("lon", false);
        serialDescriptor.addElement("timestamp", false);
        // The true flag makes distanceFromStart optional, so input may omit it and serialize may
        // leave it out.
        serialDescriptor.addElement("distanceFromStart", true);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Serializers in descriptor index order: doubles for lat, lon and distanceFromStart, and a
        // long for timestamp.
        return new KSerializer[]{DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, LongSerializer.INSTANCE, DoubleSerializer.INSTANCE};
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
        PluginGeneratedSerialDescriptor descriptor = GeofenceMilestoneSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        double lat = 0.0d;
        double lon = 0.0d;
        long timestamp = 0L;
        double distanceFromStart = 0.0d;
        // Bit n is set when element n is read. Input with lat, lon and timestamp but no distance
        // gives 1|2|4 = 7, and the clear bit 8 tells the GeofenceMilestone constructor that the
        // distance was absent.
        int seen = 0;
        boolean reading = true;
        while (reading) {
            int index = beginStructure.decodeElementIndex(descriptor);
            switch (index) {
                // -1 is CompositeDecoder.DECODE_DONE, which marks the end of the structure.
                case -1:
                    reading = false;
                    break;
                case 0:
                    lat = beginStructure.decodeDoubleElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    lon = beginStructure.decodeDoubleElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    timestamp = beginStructure.decodeLongElement(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    distanceFromStart = beginStructure.decodeDoubleElement(descriptor, 3);
                    seen |= 8;
                    break;
                default:
                    // Any index outside 0 to 3 stops decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        beginStructure.endStructure(descriptor);
        return new GeofenceMilestone(seen, lat, lon, timestamp, distanceFromStart);
    }

    @Override
    public void serialize(Encoder encoder, Object o) {
        GeofenceMilestone value = (GeofenceMilestone) o;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        PluginGeneratedSerialDescriptor descriptor = GeofenceMilestoneSerializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        beginStructure.encodeDoubleElement(descriptor, 0, value.lat);
        beginStructure.encodeDoubleElement(descriptor, 1, value.lon);
        beginStructure.encodeLongElement(descriptor, 2, value.timestamp);
        // The distance is written when the format asks for defaults or when it differs from 0.0.
        // Double.compare treats -0.0 and NaN as different from 0.0, so both are written; exactly
        // 0.0 is dropped.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || Double.compare(value.distanceFromStart, 0.0d) != 0) {
            beginStructure.encodeDoubleElement(descriptor, 3, value.distanceFromStart);
        }
        beginStructure.endStructure(descriptor);
    }
}
