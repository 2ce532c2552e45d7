/*
 * Reads and writes SessionMetricsTemplate with kotlinx.serialization as five required elements,
 * using snake_case names for location count and top speed. The static descriptor fixes the names
 * and indices that childSerializers, the decode switch and the encode calls all share. Decoding
 * records each element it reads as a bit in a mask and passes the mask to the template's decoding
 * constructor, which rejects anything short of all five. Encoding writes every element
 * unconditionally.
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

public final class SessionMetricsTemplateSerializer implements GeneratedSerializer {
    public static final SessionMetricsTemplateSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new SessionMetricsTemplateSerializer();

        // Serial names differ from field names for two elements: input must use location_count and
        // top_speed, and output uses them too.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.SessionMetricsTemplate", INSTANCE, 5);
        serialDescriptor.addElement("distance", false);
        serialDescriptor.addElement("duration", false);
        serialDescriptor.addElement("area", false);
        serialDescriptor.addElement("location_count", false);
        serialDescriptor.addElement("top_speed", false);

        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Index order is double, long, double, int, double, matching distance, duration, area,
        // locationCount and topSpeed.
        return new KSerializer[] {
                DoubleSerializer.INSTANCE,
                LongSerializer.INSTANCE,
                DoubleSerializer.INSTANCE,
                IntSerializer.INSTANCE,
                DoubleSerializer.INSTANCE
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

        PluginGeneratedSerialDescriptor descriptor = SessionMetricsTemplateSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        beginStructure.decodeSequentially();

        boolean rd = true;

        double distance = 0;
        long duration = 0;
        double area = 0;
        int locationCount = 0;
        double topSpeed = 0;

        // For input with only distance and duration the mask is 1+2 = 3, which the constructor
        // rejects because 3 & 31 is not 31.
        int idx = 0;

        while (rd) {
            // -1 ends the loop; any index above 4 throws UnknownFieldException.
            int i = beginStructure.decodeElementIndex(descriptor);

            switch (i) {
                case -1: {
                    rd = false;

                    break;
                }
                case 0: {
                    distance = beginStructure.decodeDoubleElement(descriptor, 0);

                    idx |= 1;

                    break;
                }
                case 1: {
                    duration = beginStructure.decodeLongElement(descriptor, 1);

                    idx |= 2;

                    break;
                }
                case 2: {
                    area = beginStructure.decodeDoubleElement(descriptor, 2);

                    idx |= 4;

                    break;
                }
                case 3: {
                    locationCount = beginStructure.decodeIntElement(descriptor, 3);

                    idx |= 8;

                    break;
                }
                case 4: {
                    topSpeed = beginStructure.decodeDoubleElement(descriptor, 4);

                    idx |= 16;

                    break;
                }
                default: {
                  throw new UnknownFieldException(i);
                }
            }

        }

        // Closing the structure before building the template means a missing-field error is raised
        // only after the whole object has been read.
        beginStructure.endStructure(descriptor);
        return new SessionMetricsTemplate(idx, distance, duration, area, locationCount, topSpeed);
    }

    @Override
    public void serialize(Encoder encoder, Object o) {
        // The cast comes before the null checks, so another type throws ClassCastException and
        // null fails in checkNotNullParameter.
        SessionMetricsTemplate value = (SessionMetricsTemplate) o;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");

        PluginGeneratedSerialDescriptor descriptor = SessionMetricsTemplateSerializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        CompositeEncoder operationHelper = beginStructure;

        // All five elements are written in index order, zero values included, with no
        // shouldEncodeElementDefault checks.
        operationHelper.encodeDoubleElement(descriptor, 0, value.distance);
        operationHelper.encodeLongElement(descriptor, 1, value.duration);
        operationHelper.encodeDoubleElement(descriptor, 2, value.area);
        operationHelper.encodeIntElement(descriptor, 3, value.locationCount);
        operationHelper.encodeDoubleElement(descriptor, 4, value.topSpeed);

        beginStructure.endStructure(descriptor);
    }
}
