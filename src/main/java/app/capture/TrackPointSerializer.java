/*
 * Converts TrackPoint to and from kotlinx.serialization formats under the compact names t, lat,
 * lon and acc. Decoding takes elements in any order and sets one mask bit per element seen.
 * TrackPoint's masked constructor then rejects input lacking t, lat or lon. Encoding always writes
 * the three required values, but writes accuracy only when it is non-null or the encoder asks for
 * defaults. The static descriptor is shared by both directions and by the missing-field error.
 */
package app.capture;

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
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class TrackPointSerializer implements GeneratedSerializer {

    public static final TrackPointSerializer INSTANCE = new TrackPointSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Four elements; indexes 0 to 3 are used by both the decode branches and the encode calls.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.TrackPoint", INSTANCE, 4);
        pluginGeneratedSerialDescriptor.addElement("t", false);
        pluginGeneratedSerialDescriptor.addElement("lat", false);
        pluginGeneratedSerialDescriptor.addElement("lon", false);
        // acc is the only optional element, matching the constructor, which does not require bit
        // 8.
        pluginGeneratedSerialDescriptor.addElement("acc", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Accuracy uses a nullable Float serializer, so an explicit null decodes to a null
        // accuracy.
        return new KSerializer[]{LongSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, BuiltinSerializersKt.getNullable(FloatSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        // The return value is ignored, so decoding always goes through the index loop.
        beginStructure.decodeSequentially();
        boolean z = true;
        int i = 0;
        Float f = null;
        // These starting values matter only when a required element is missing, and then the
        // constructor throws before storing them.
        double d = 0.0d;
        double d2 = 0.0d;
        long j = 0;
        // Runs until decodeElementIndex returns -1; each branch stores its value and sets its bit
        // (1, 2, 4 or 8).
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                j = beginStructure.decodeLongElement(descriptor2, 0);
                i |= 1;
            } else if (decodeElementIndex == 1) {
                d = beginStructure.decodeDoubleElement(descriptor2, 1);
                i |= 2;
            } else if (decodeElementIndex == 2) {
                d2 = beginStructure.decodeDoubleElement(descriptor2, 2);
                i |= 4;
            } else {
                if (decodeElementIndex != 3) {
                    // Indexes beyond 3 throw UnknownFieldException.
                    throw new UnknownFieldException(decodeElementIndex);
                }
                // An explicit null still sets bit 8, so present-but-null and absent both end with
                // a null accuracy.
                f = (Float) beginStructure.decodeNullableSerializableElement(descriptor2, 3, FloatSerializer.INSTANCE, f);
                i |= 8;
            }
        }
        beginStructure.endStructure(descriptor2);
        // For example, a point with only t, lat and lon arrives with mask 7 and f still null.
        return new TrackPoint(i, j, d, d2, f);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        TrackPoint trackPoint = (TrackPoint) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(trackPoint, "value");
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        beginStructure.encodeLongElement(descriptor2, 0, trackPoint.timestamp);
        beginStructure.encodeDoubleElement(descriptor2, 1, trackPoint.lat);
        beginStructure.encodeDoubleElement(descriptor2, 2, trackPoint.lon);
        // A null accuracy is skipped unless shouldEncodeElementDefault returns true, in which case
        // only t, lat and lon are written; a non-null accuracy is always written.
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 3) || trackPoint.accuracy != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 3, FloatSerializer.INSTANCE, trackPoint.accuracy);
        }
        beginStructure.endStructure(descriptor2);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // TrackPoint has no type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
