/*
 * Converts MyLocation to and from kotlinx.serialization formats through one shared instance with a
 * five-element descriptor. deserialize collects each element the decoder reports and tracks what
 * it read in a bitmask. It passes everything to MyLocation's mask constructor, which rejects input
 * missing latitude or longitude and supplies defaults for the rest. serialize always writes
 * latitude and longitude. It writes each optional element only when the format wants defaults or
 * the value differs from the default that constructor would supply.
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
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class MyLocationSerializer implements GeneratedSerializer {
    public static final MyLocationSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        MyLocationSerializer serializer = new MyLocationSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.MyLocation", serializer, 5);
        pluginGeneratedSerialDescriptor.addElement("latitude", false);
        pluginGeneratedSerialDescriptor.addElement("longitude", false);
        // accuracy, timestamp and bearing are optional, matching the defaults in MyLocation's mask
        // constructor.
        pluginGeneratedSerialDescriptor.addElement("accuracy", true);
        pluginGeneratedSerialDescriptor.addElement("timestamp", true);
        pluginGeneratedSerialDescriptor.addElement("bearing", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
        // Index order is two doubles, then float accuracy, long timestamp and float bearing.
        return new KSerializer[]{DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, floatSerializer, LongSerializer.INSTANCE, floatSerializer};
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
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        beginStructure.decodeSequentially();
        double longitude = 0.0d;
        int decoding = 1;
        long timeInMills = 0;
        float accuracyInMetres = 0.0f;
        float bearingInDegrees = 0.0f;
        // Bits are 1 latitude, 2 longitude, 4 accuracy, 8 timestamp and 16 bearing. Input with
        // latitude, longitude and bearing gives 1 + 2 + 16 = 19, so the constructor keeps the
        // bearing, sets accuracy to 0 and takes the timestamp from the clock.
        int seenFields = 0;
        double latitude = 0.0d;
        while (decoding != 0) {
            int index = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        longitude = beginStructure.decodeDoubleElement(pluginGeneratedSerialDescriptor, 1);
                        seenFields |= 2;
                    } else if (index == 2) {
                        accuracyInMetres = beginStructure.decodeFloatElement(pluginGeneratedSerialDescriptor, 2);
                        seenFields |= 4;
                    } else if (index == 3) {
                        timeInMills = beginStructure.decodeLongElement(pluginGeneratedSerialDescriptor, 3);
                        seenFields |= 8;
                    } else if (index == 4) {
                        bearingInDegrees = beginStructure.decodeFloatElement(pluginGeneratedSerialDescriptor, 4);
                        seenFields |= 16;
                    } else {
                        // Any index other than -1 or 0 to 4 stops decoding with
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                } else {
                    seenFields |= 1;
                    latitude = beginStructure.decodeDoubleElement(pluginGeneratedSerialDescriptor, 0);
                }
            } else {
                decoding = 0;
            }
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        // The local zeros passed for unread elements are ignored by the constructor whenever the
        // matching bit is clear.
        return new MyLocation(seenFields, latitude, longitude, accuracyInMetres, timeInMills, bearingInDegrees);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        MyLocation myLocation = (MyLocation) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(myLocation, "value");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        CompositeEncoder operationHelper = beginStructure;
        operationHelper.encodeDoubleElement(pluginGeneratedSerialDescriptor, 0, myLocation.latitude);
        operationHelper.encodeDoubleElement(pluginGeneratedSerialDescriptor, 1, myLocation.longitude);
        boolean shouldEncodeElementDefault = operationHelper.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2);
        // Float.compare treats -0.0f as different from 0.0f, so an accuracy or bearing of -0.0 is
        // still written.
        if (shouldEncodeElementDefault || Float.compare(myLocation.accuracy, 0.0f) != 0) {
            operationHelper.encodeFloatElement(pluginGeneratedSerialDescriptor, 2, myLocation.accuracy);
        }
        // The timestamp default is the clock, so the value is compared with the time at this call,
        // and only an exact millisecond match is skipped.
        if (operationHelper.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 3) || myLocation.timestamp != System.currentTimeMillis()) {
            operationHelper.encodeLongElement(pluginGeneratedSerialDescriptor, 3, myLocation.timestamp);
        }
        shouldEncodeElementDefault = operationHelper.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 4);
        if (shouldEncodeElementDefault || Float.compare(myLocation.bearing, 0.0f) != 0) {
            operationHelper.encodeFloatElement(pluginGeneratedSerialDescriptor, 4, myLocation.bearing);
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
    }
}
