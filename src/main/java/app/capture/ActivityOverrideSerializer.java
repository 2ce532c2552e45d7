/*
 * Converts ActivityOverride values to and from any kotlinx.serialization format through one shared
 * instance with a three-element descriptor. deserialize reads elements in whatever order the
 * decoder reports them and records each read in a bitmask. It then passes the mask and the values
 * to ActivityOverride's mask constructor. serialize writes each element only when the format asks
 * for defaults or the value fails that element's default test.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class ActivityOverrideSerializer implements GeneratedSerializer {
  public static final ActivityOverrideSerializer INSTANCE;
  public static final PluginGeneratedSerialDescriptor descriptor;

  static {
    ActivityOverrideSerializer serializer = new ActivityOverrideSerializer();
    INSTANCE = serializer;
    // Serial names are listed in index order 0 to 2, and these indices must match those used in
    // childSerializers, deserialize and serialize; true marks each element as optional in input.
    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.ActivityOverride", serializer, 3);
    pluginGeneratedSerialDescriptor.addElement("short_description", true);
    pluginGeneratedSerialDescriptor.addElement("long_description", true);
    pluginGeneratedSerialDescriptor.addElement("updated_at", true);
    descriptor = pluginGeneratedSerialDescriptor;
  }

  @Override
  public final KSerializer[] childSerializers() {
    StringSerializer stringSerializer = StringSerializer.INSTANCE;
    // Order mirrors the descriptor: two nullable strings for the descriptions, then a plain long
    // for updated_at.
    return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), LongSerializer.INSTANCE};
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
    // The result is discarded, so the loop below always decodes element by element.
    beginStructure.decodeSequentially();
    int decoding = 1;
    String shortDescription = null;
    // If updated_at never appears, this 0 is still passed to the constructor, but bit 4 stays
    // clear so the mask shows it was absent.
    long timeInMilli = 0;
    // Bit 1 is short_description, bit 2 is long_description and bit 4 is updated_at; input holding
    // only updated_at gives a mask of 4.
    int seenFields = 0;
    String longDescription = null;
    // Loops until decodeElementIndex returns -1 for end of structure; any index outside 0 to 2
    // throws UnknownFieldException.
    while (decoding != 0) {
      int index = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
      if (index != -1) {
        if (index != 0) {
          if (index == 1) {
            // The current value is passed as the old value, so a key that appears twice is decoded
            // with the earlier result available.
            longDescription = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, StringSerializer.INSTANCE, longDescription);
            seenFields |= 2;
          } else if (index != 2) {
            throw new UnknownFieldException(index);
          } else {
            timeInMilli = beginStructure.decodeLongElement(pluginGeneratedSerialDescriptor, 2);
            seenFields |= 4;
          }
        } else {
          shortDescription = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, StringSerializer.INSTANCE, shortDescription);
          seenFields |= 1;
        }
      } else {
        decoding = 0;
      }
    }
    beginStructure.endStructure(pluginGeneratedSerialDescriptor);
    // The mask lets the constructor tell a field that was absent from one decoded as null or 0.
    return new ActivityOverride(seenFields, shortDescription, longDescription, timeInMilli);
  }

  @Override
  public final void serialize(Encoder encoder, Object value) {
    ActivityOverride activityOverride = (ActivityOverride) value;
    Intrinsics.checkNotNullParameter(encoder, "encoder");
    Intrinsics.checkNotNullParameter(activityOverride, "value");
    SerialDescriptor serialDescriptor = descriptor;
    CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
    boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(serialDescriptor, 0);
    // A null short description is omitted unless the format requests defaults; the same rule
    // applies to the long description below.
    if (shouldEncodeElementDefault || activityOverride.shortDescription != null) {
      beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, activityOverride.shortDescription);
    }
    if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || activityOverride.longDescription != null) {
      beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, activityOverride.longDescription);
    }
    // updated_at is written unless it equals the clock reading taken at this call, so each
    // serialization reads System.currentTimeMillis() once for this test.
    if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || activityOverride.updatedAt != System.currentTimeMillis()) {
      beginStructure.encodeLongElement(serialDescriptor, 2, activityOverride.updatedAt);
    }
    beginStructure.endStructure(serialDescriptor);
  }
}
