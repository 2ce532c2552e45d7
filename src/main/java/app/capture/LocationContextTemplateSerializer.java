/*
 * Converts LocationContextTemplate to and from a structure of seven nullable strings. The keys are
 * snake_case (iso_country_code, country, administrative_area, sub_administrative_area, locality,
 * sub_locality and postal_code), at indices 0 to 6, and each is marked optional. deserialize
 * starts every value at null, fills in the elements the decoder reports and records each in a bit
 * mask, then passes the mask and all seven values to LocationContextTemplate's constructor.
 * serialize leaves a null element out of the output unless the encoder asks for defaults.
 */
package app.capture;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class LocationContextTemplateSerializer implements GeneratedSerializer {
    public static final LocationContextTemplateSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        LocationContextTemplateSerializer serializer = new LocationContextTemplateSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.LocationContextTemplate", (GeneratedSerializer)serializer, 7);
        // The true flag marks the element as optional, so formats accept input that lacks it.
        // These snake_case keys differ from the model's camelCase field names, and only the keys
        // appear in encoded data.
        serialDescriptor.addElement("iso_country_code", true);
        serialDescriptor.addElement("country", true);
        serialDescriptor.addElement("administrative_area", true);
        serialDescriptor.addElement("sub_administrative_area", true);
        serialDescriptor.addElement("locality", true);
        serialDescriptor.addElement("sub_locality", true);
        serialDescriptor.addElement("postal_code", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = this.getDescriptor();
        CompositeDecoder local = decoder.beginStructure(descriptor);
        local.decodeSequentially();
        // An element missing from the input stays null here, and its bit in seen stays clear.
        String isoCountryCode = null;
        String country = null;
        String administrativeArea = null;
        String subAdministrativeArea = null;
        String locality = null;
        String subLocality = null;
        String postalCode = null;
        // one bit per decoded element, checked by the model's constructor
        int seen = 0;
        boolean shouldDecode = true;

        while (shouldDecode) {
            int index = local.decodeElementIndex(descriptor);
            switch(index) {
                case -1:
                    shouldDecode = false;
                    break;
                case 0:
                    // The nullable decode accepts an explicit null from the input. The earlier
                    // value is passed in for the case where a key repeats.
                    isoCountryCode = (String)local.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, isoCountryCode);
                    seen |= 1;
                    break;
                case 1:
                    country = (String)local.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, country);
                    seen |= 2;
                    break;
                case 2:
                    administrativeArea = (String)local.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, administrativeArea);
                    seen |= 4;
                    break;
                case 3:
                    subAdministrativeArea = (String)local.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, subAdministrativeArea);
                    seen |= 8;
                    break;
                case 4:
                    locality = (String)local.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, locality);
                    // Each index sets its own bit, so a complete read ends with seen = 127 (1 + 2
                    // + 4 + 8 + 16 + 32 + 64).
                    seen |= 16;
                    break;
                case 5:
                    subLocality = (String)local.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, subLocality);
                    seen |= 32;
                    break;
                case 6:
                    postalCode = (String)local.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, postalCode);
                    seen |= 64;
                    break;
                default:
                    // An index beyond 6 has no matching field.
                    throw new UnknownFieldException(index);
            }
        }

        local.endStructure(descriptor);
        // The model's constructor receives the mask together with the values and decides how to
        // use it.
        return new LocationContextTemplate(seen, isoCountryCode, country, administrativeArea, subAdministrativeArea, locality, subLocality, postalCode);
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer stringSerializer = StringSerializer.INSTANCE;
        // Each slot wraps the string serializer with getNullable so that null is a legal value.
        // The seven entries match the seven indices.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        LocationContextTemplate template = (LocationContextTemplate)value;
        SerialDescriptor descriptor = this.getDescriptor();
        CompositeEncoder local = encoder.beginStructure(descriptor);
        // null elements are skipped unless the format asks for defaults
        if (local.shouldEncodeElementDefault(descriptor, 0) || template.isoCountryCode != null) {
            local.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, template.isoCountryCode);
        }

        if (local.shouldEncodeElementDefault(descriptor, 1) || template.country != null) {
            local.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, template.country);
        }

        if (local.shouldEncodeElementDefault(descriptor, 2) || template.administrativeArea != null) {
            local.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, template.administrativeArea);
        }

        if (local.shouldEncodeElementDefault(descriptor, 3) || template.subAdministrativeArea != null) {
            local.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, template.subAdministrativeArea);
        }

        if (local.shouldEncodeElementDefault(descriptor, 4) || template.locality != null) {
            local.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, template.locality);
        }

        if (local.shouldEncodeElementDefault(descriptor, 5) || template.subLocality != null) {
            local.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, template.subLocality);
        }

        if (local.shouldEncodeElementDefault(descriptor, 6) || template.postalCode != null) {
            local.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, template.postalCode);
        }

        // The structure is closed after all seven elements have been considered, whether or not
        // any were written.
        local.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // LocationContextTemplate takes no type parameters.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
