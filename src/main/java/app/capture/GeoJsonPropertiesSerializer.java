/*
 * Reads and writes GeoJsonProperties with kotlinx.serialization as a structure of nine named
 * elements, every one of them required. A single descriptor built in the static block fixes names
 * and indices. childSerializers, the decode switch and the encode calls follow the same index
 * order, so reordering one without the others breaks the mapping. Decoding gathers the values and
 * a bit mask of seen elements and leaves the completeness check to the GeoJsonProperties
 * constructor; encoding always writes all nine elements.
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
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class GeoJsonPropertiesSerializer implements GeneratedSerializer {
    public static final GeoJsonPropertiesSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new GeoJsonPropertiesSerializer();
        // All nine elements are registered as non-optional, and their names match the fields
        // exactly, camel case included.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.GeoJsonProperties", INSTANCE, 9);
        serialDescriptor.addElement("sessionId", false);
        serialDescriptor.addElement("area", false);
        serialDescriptor.addElement("distance", false);
        serialDescriptor.addElement("duration", false);
        serialDescriptor.addElement("movingDuration", false);
        serialDescriptor.addElement("topSpeed", false);
        serialDescriptor.addElement("currentSpeed", false);
        serialDescriptor.addElement("locationCount", false);
        serialDescriptor.addElement("captureDate", false);

        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Per-index serializers: strings at 0 and 8, doubles at 1, 2, 5 and 6, longs at 3 and 4,
        // and an int at 7.
        return new KSerializer[] {
                StringSerializer.INSTANCE,
                DoubleSerializer.INSTANCE,
                DoubleSerializer.INSTANCE,
                LongSerializer.INSTANCE,
                LongSerializer.INSTANCE,
                DoubleSerializer.INSTANCE,
                DoubleSerializer.INSTANCE,
                IntSerializer.INSTANCE,
                StringSerializer.INSTANCE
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

        PluginGeneratedSerialDescriptor descriptor = GeoJsonPropertiesSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        beginStructure.decodeSequentially();

        boolean rd = true;

        // Placeholders only; because every element is required, any value still left here at the
        // end means its bit is unset, and construction throws.
        String sessionId = null;
        double area = 0;
        double distance = 0;
        long duration = 0;
        long movingDuration = 0;
        double topSpeed = 0;
        double currentSpeed = 0;
        int locationCount = 0;
        String captureDate = null;

        // Bit n marks element n as read; a complete input yields 1+2+...+256 = 511, while one
        // lacking captureDate stops at 255 and fails in the constructor.
        int idx = 0;

        while (rd) {
            // -1 signals the end of the structure; indices outside 0..8 are rejected with
            // UnknownFieldException.
            int i = beginStructure.decodeElementIndex(descriptor);

            switch (i) {
                case -1: {
                    rd = false;

                    break;
                }
                case 0: {
                    // A repeated element overwrites the earlier value and sets the same bit again,
                    // so duplicates are not detected here.
                    sessionId = beginStructure.decodeStringElement(descriptor, 0);

                    idx |= 1;

                    break;
                }
                case 1: {
                    area = beginStructure.decodeDoubleElement(descriptor, 1);

                    idx |= 2;

                    break;
                }
                case 2: {
                    distance = beginStructure.decodeDoubleElement(descriptor, 2);

                    idx |= 4;

                    break;
                }
                case 3: {
                    duration = beginStructure.decodeLongElement(descriptor, 3);

                    idx |= 8;

                    break;
                }
                case 4: {
                    movingDuration = beginStructure.decodeLongElement(descriptor, 4);

                    idx |= 16;

                    break;
                }
                case 5: {
                    topSpeed = beginStructure.decodeDoubleElement(descriptor, 5);

                    idx |= 32;

                    break;
                }
                case 6: {
                    currentSpeed = beginStructure.decodeDoubleElement(descriptor, 6);

                    idx |= 64;

                    break;
                }
                case 7: {
                    locationCount = beginStructure.decodeIntElement(descriptor, 7);

                    idx |= 128;

                    break;
                }
                case 8: {
                    captureDate = beginStructure.decodeStringElement(descriptor, 8);

                    idx |= 256;

                    break;
                }
                default: {
                    throw new UnknownFieldException(i);
                }
            }
        }

        // The structure is closed before construction, so a missing-field exception comes only
        // after the decoder has consumed the whole object.
        beginStructure.endStructure(descriptor);
        return new GeoJsonProperties(idx, sessionId, area, distance, duration, movingDuration, topSpeed, currentSpeed, locationCount, captureDate);
    }

    @Override
    public void serialize(Encoder encoder, Object o) {
        // The cast precedes the null checks, so a value of another type throws ClassCastException
        // and null fails in checkNotNullParameter.
        GeoJsonProperties value = (GeoJsonProperties) o;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");

        PluginGeneratedSerialDescriptor descriptor = GeoJsonPropertiesSerializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        CompositeEncoder operationHelper = beginStructure;

        // No default skipping here: every element is written in index order whatever its value,
        // zeros included.
        operationHelper.encodeStringElement(descriptor, 0, value.sessionId);
        operationHelper.encodeDoubleElement(descriptor, 1, value.area);
        operationHelper.encodeDoubleElement(descriptor, 2, value.distance);
        operationHelper.encodeLongElement(descriptor, 3, value.duration);
        operationHelper.encodeLongElement(descriptor, 4, value.movingDuration);
        operationHelper.encodeDoubleElement(descriptor, 5, value.topSpeed);
        operationHelper.encodeDoubleElement(descriptor, 6, value.currentSpeed);
        operationHelper.encodeIntElement(descriptor, 7, value.locationCount);
        operationHelper.encodeStringElement(descriptor, 8, value.captureDate);

        // Closes the structure once all nine elements are written.
        beginStructure.endStructure(descriptor);
    }
}
