/*
 * Converts CaptureTemplate to and from kotlinx.serialization formats through one shared instance
 * and an eight-element descriptor whose indices drive every method. deserialize loops over the
 * element indices the decoder reports. It decodes strings directly and the three nested templates
 * through their own serializers, setting one mask bit per element. It then hands the values and
 * the mask to CaptureTemplate's mask constructor, which enforces the seven required fields.
 * serialize always writes the seven required elements in index order, and writes the upload
 * timestamp only when it is present or the format asks for defaults.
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
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class CaptureTemplateSerializer implements GeneratedSerializer {
  public static final CaptureTemplateSerializer INSTANCE;
  public static final PluginGeneratedSerialDescriptor descriptor;

  static {
    CaptureTemplateSerializer serializer = new CaptureTemplateSerializer();
    INSTANCE = serializer;
    // The element count of 8 must equal the number of addElement calls below; the boolean flag
    // marks an element as optional, and only upload_timestamp is optional.
    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.CaptureTemplate", serializer, 8);
    pluginGeneratedSerialDescriptor.addElement("capture_id", false);
    pluginGeneratedSerialDescriptor.addElement("user_id", false);
    pluginGeneratedSerialDescriptor.addElement("sport_id", false);
    pluginGeneratedSerialDescriptor.addElement("timestamp", false);
    pluginGeneratedSerialDescriptor.addElement("geometry", false);
    pluginGeneratedSerialDescriptor.addElement("properties", false);
    pluginGeneratedSerialDescriptor.addElement("style", false);
    pluginGeneratedSerialDescriptor.addElement("upload_timestamp", true);
    descriptor = pluginGeneratedSerialDescriptor;
  }

  @Override
  public final KSerializer[] childSerializers() {
    StringSerializer stringSerializer = StringSerializer.INSTANCE;
    // One serializer per descriptor index; only index 7 is wrapped as nullable, to match the
    // nullable upload timestamp.
    return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, GeometryTemplateSerializer.INSTANCE, PropertiesTemplateSerializer.INSTANCE, StyleTemplateSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer)};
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
    // Element n sets bit 2^n: 1 capture_id, 2 user_id, 4 sport_id, 8 timestamp, 16 geometry, 32
    // properties, 64 style, 128 upload_timestamp; input with every field gives 255.
    int seenFields = 0;
    String timestamp = null;
    String captureId = null;
    String userId = null;
    String sportId = null;
    GeometryTemplate geometry = null;
    PropertiesTemplate properties = null;
    StyleTemplate style = null;
    String uploadTimestamp = null;
    // Each pass handles one element in the order the input supplies it, and -1 from the decoder
    // ends the loop.
    while (decoding != 0) {
      int index = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
      switch (index) {
        case -1:
          decoding = 0;
          break;
        case 0:
          captureId = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
          seenFields |= 1;
          break;
        case 1:
          userId = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
          seenFields |= 2;
          break;
        case 2:
          sportId = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 2);
          seenFields |= 4;
          break;
        case 3:
          timestamp = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 3);
          seenFields |= 8;
          break;
        case 4:
          // The earlier geometry value is passed as the old value, which matters only if the key
          // appears twice; properties and style below follow the same pattern.
          geometry = (GeometryTemplate) beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 4, GeometryTemplateSerializer.INSTANCE, geometry);
          seenFields |= 16;
          break;
        case 5:
          properties = (PropertiesTemplate) beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 5, PropertiesTemplateSerializer.INSTANCE, properties);
          seenFields |= 32;
          break;
        case 6:
          style = (StyleTemplate) beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 6, StyleTemplateSerializer.INSTANCE, style);
          seenFields |= 64;
          break;
        case 7:
          uploadTimestamp = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 7, StringSerializer.INSTANCE, uploadTimestamp);
          seenFields |= 128;
          break;
        default:
          // Any index above 7 stops decoding with UnknownFieldException.
          throw new UnknownFieldException(index);
      }
    }
    beginStructure.endStructure(pluginGeneratedSerialDescriptor);
    // Missing required fields are not detected in this loop; the constructor's mask check throws
    // for them after endStructure has closed the structure.
    return new CaptureTemplate(seenFields, captureId, userId, sportId, timestamp, geometry, properties, style, uploadTimestamp);
  }

  @Override
  public final void serialize(Encoder encoder, Object value) {
    CaptureTemplate captureTemplate = (CaptureTemplate) value;
    Intrinsics.checkNotNullParameter(encoder, "encoder");
    Intrinsics.checkNotNullParameter(captureTemplate, "value");
    SerialDescriptor serialDescriptor = descriptor;
    CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
    CompositeEncoder operationHelper = beginStructure;
    // Required elements are written with no default check, in the same index order the descriptor
    // declares.
    operationHelper.encodeStringElement(serialDescriptor, 0, captureTemplate.captureId);
    operationHelper.encodeStringElement(serialDescriptor, 1, captureTemplate.userId);
    operationHelper.encodeStringElement(serialDescriptor, 2, captureTemplate.sportId);
    operationHelper.encodeStringElement(serialDescriptor, 3, captureTemplate.timestamp);
    operationHelper.encodeSerializableElement(serialDescriptor, 4, GeometryTemplateSerializer.INSTANCE, captureTemplate.geometry);
    operationHelper.encodeSerializableElement(serialDescriptor, 5, PropertiesTemplateSerializer.INSTANCE, captureTemplate.properties);

    operationHelper.encodeSerializableElement(serialDescriptor, 6, StyleTemplateSerializer.INSTANCE, captureTemplate.style);
    // A null upload timestamp is left out unless the format wants defaults, so decoding that
    // output leaves bit 128 clear and yields null again.
    if (operationHelper.shouldEncodeElementDefault(serialDescriptor, 7) || captureTemplate.uploadTimestamp != null) {
      operationHelper.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, captureTemplate.uploadTimestamp);
    }
    beginStructure.endStructure(serialDescriptor);
  }
}
