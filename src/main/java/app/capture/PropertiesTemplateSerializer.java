/*
 * Converts PropertiesTemplate to and from kotlinx.serialization formats through one shared
 * instance and a three-element descriptor. The elements are two strings, for device and app
 * version, and a nested session-metrics object handled by SessionMetricsTemplateSerializer.
 * deserialize reads the elements in any order, marks each in a bitmask and passes the mask to
 * PropertiesTemplate's mask constructor. serialize writes all three elements in index order with
 * no default checks.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class PropertiesTemplateSerializer implements GeneratedSerializer {
    public static final PropertiesTemplateSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PropertiesTemplateSerializer serializer = new PropertiesTemplateSerializer();
        INSTANCE = serializer;
        // All three elements are marked required (false), so none is optional in input, and
        // serialize never skips one.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.PropertiesTemplate", serializer, 3);
        pluginGeneratedSerialDescriptor.addElement("device", false);
        pluginGeneratedSerialDescriptor.addElement("app_version", false);
        pluginGeneratedSerialDescriptor.addElement("session_metrics", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Serializers by index: device, app_version, then the nested session metrics.
        return new KSerializer[]{stringSerializer, stringSerializer, SessionMetricsTemplateSerializer.INSTANCE};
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
        int decoding = 1;
        String device = null;
        SessionMetricsTemplate sessionMetrics = null;
        String appVersion = null;
        // Bits are 1 device, 2 app_version and 4 session_metrics; complete input gives 7.
        int seenFields = 0;
        // Reads until decodeElementIndex returns -1; any index outside 0 to 2 throws
        // UnknownFieldException.
        while (decoding != 0) {
            int index = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        appVersion = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                        seenFields |= 2;
                    } else if (index != 2) {
                        throw new UnknownFieldException(index);
                    } else {
                        // The earlier sessionMetrics value is passed in, so a repeated key gives
                        // the decoder the previous object as the old value.
                        sessionMetrics = (SessionMetricsTemplate) beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 2, SessionMetricsTemplateSerializer.INSTANCE, sessionMetrics);
                        seenFields |= 4;
                    }
                } else {
                    device = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                    seenFields |= 1;
                }
            } else {
                decoding = 0;
            }
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        // Elements that were never read reach the constructor as null, alongside a mask whose
        // matching bits are clear.
        return new PropertiesTemplate(seenFields, device, appVersion, sessionMetrics);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        PropertiesTemplate propertiesTemplate = (PropertiesTemplate) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(propertiesTemplate, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        CompositeEncoder operationHelper = beginStructure;
        operationHelper.encodeStringElement(serialDescriptor, 0, propertiesTemplate.device);
        operationHelper.encodeStringElement(serialDescriptor, 1, propertiesTemplate.appVersion);
        // The nested object is written with the same serializer that deserialize uses to read it,
        // so its layout round-trips.
        operationHelper.encodeSerializableElement(serialDescriptor, 2, SessionMetricsTemplateSerializer.INSTANCE, propertiesTemplate.sessionMetrics);
        beginStructure.endStructure(serialDescriptor);
    }
}
