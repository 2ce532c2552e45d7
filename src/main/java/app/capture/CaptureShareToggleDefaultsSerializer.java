/*
 * Maps CaptureShareToggleDefaults to a structure of 17 required boolean elements that carry the
 * field names. They have indices 0 to 16, in field order. The static block creates the one
 * INSTANCE and the shared descriptor, in that order, and getDescriptor returns that descriptor.
 * serialize writes every flag in index order. deserialize reads the indices the decoder yields,
 * records each one in a bit mask and passes the mask to the model's checking constructor, so an
 * absent flag causes an exception instead of leaving that flag false. childSerializers lists one
 * boolean serializer per index.
 */
package app.capture;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class CaptureShareToggleDefaultsSerializer implements GeneratedSerializer {
    public static final CaptureShareToggleDefaultsSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The instance must exist before the descriptor, because the descriptor constructor takes
        // it as an argument.
        CaptureShareToggleDefaultsSerializer serializer = new CaptureShareToggleDefaultsSerializer();
        INSTANCE = serializer;
        // The string is the serial name that formats see for this structure. The count 17 must
        // equal the number of addElement calls.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.CaptureShareToggleDefaults", (GeneratedSerializer)serializer, 17);
        // The order of these calls fixes the indices, from showMap at 0 to shareGPSTracks at 16,
        // and both serialize and deserialize rely on them. The false flag marks each element as
        // required.
        serialDescriptor.addElement("showMap", false);
        serialDescriptor.addElement("showPolygon", false);
        serialDescriptor.addElement("showTotalArea", false);
        serialDescriptor.addElement("showTotalDistance", false);
        serialDescriptor.addElement("showStartLocation", false);
        serialDescriptor.addElement("showEndLocation", false);
        serialDescriptor.addElement("showCenterLocation", false);
        serialDescriptor.addElement("showDuration", false);
        serialDescriptor.addElement("showAveragePace", false);
        serialDescriptor.addElement("showAverageSpeed", false);
        serialDescriptor.addElement("showTopSpeed", false);
        serialDescriptor.addElement("showActivity", false);
        serialDescriptor.addElement("showDate", false);
        serialDescriptor.addElement("showHeading", false);
        serialDescriptor.addElement("showNotes", false);
        serialDescriptor.addElement("shareCaptureURL", false);
        serialDescriptor.addElement("shareGPSTracks", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = this.getDescriptor();
        CompositeDecoder local = decoder.beginStructure(descriptor);
        // The return value is ignored, so even formats that could read the elements in sequence go
        // through the index loop.
        local.decodeSequentially();
        // These initial false values reach the model only when the matching bit in seen is clear,
        // and in that case the constructor throws.
        boolean showMap = false;
        boolean showPolygon = false;
        boolean showTotalArea = false;
        boolean showTotalDistance = false;
        boolean showStartLocation = false;
        boolean showEndLocation = false;
        boolean showCenterLocation = false;
        boolean showDuration = false;
        boolean showAveragePace = false;
        boolean showAverageSpeed = false;
        boolean showTopSpeed = false;
        boolean showActivity = false;
        boolean showDate = false;
        boolean showHeading = false;
        boolean showNotes = false;
        boolean shareCaptureURL = false;
        boolean shareGPSTracks = false;
        // one bit per decoded element, checked by the model's constructor
        int seen = 0;
        boolean shouldDecode = true;

        while (shouldDecode) {
            // -1 ends the loop; any index outside 0 to 16 throws.
            int index = local.decodeElementIndex(descriptor);
            switch(index) {
                case -1:
                    shouldDecode = false;
                    break;
                case 0:
                    showMap = local.decodeBooleanElement(descriptor, 0);
                    // Index i sets bit 1 << i. For example, index 4 sets 0x10 and index 16 sets
                    // 0x10000, and a complete read ends with seen = 0x1FFFF.
                    seen |= 1;
                    break;
                case 1:
                    showPolygon = local.decodeBooleanElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    showTotalArea = local.decodeBooleanElement(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    showTotalDistance = local.decodeBooleanElement(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    showStartLocation = local.decodeBooleanElement(descriptor, 4);
                    seen |= 0x10;
                    break;
                case 5:
                    showEndLocation = local.decodeBooleanElement(descriptor, 5);
                    seen |= 0x20;
                    break;
                case 6:
                    showCenterLocation = local.decodeBooleanElement(descriptor, 6);
                    seen |= 0x40;
                    break;
                case 7:
                    showDuration = local.decodeBooleanElement(descriptor, 7);
                    seen |= 0x80;
                    break;
                case 8:
                    showAveragePace = local.decodeBooleanElement(descriptor, 8);
                    seen |= 0x100;
                    break;
                case 9:
                    showAverageSpeed = local.decodeBooleanElement(descriptor, 9);
                    seen |= 0x200;
                    break;
                case 10:
                    showTopSpeed = local.decodeBooleanElement(descriptor, 10);
                    seen |= 0x400;
                    break;
                case 11:
                    showActivity = local.decodeBooleanElement(descriptor, 11);
                    seen |= 0x800;
                    break;
                case 12:
                    showDate = local.decodeBooleanElement(descriptor, 12);
                    seen |= 0x1000;
                    break;
                case 13:
                    showHeading = local.decodeBooleanElement(descriptor, 13);
                    seen |= 0x2000;
                    break;
                case 14:
                    showNotes = local.decodeBooleanElement(descriptor, 14);
                    seen |= 0x4000;
                    break;
                case 15:
                    shareCaptureURL = local.decodeBooleanElement(descriptor, 15);
                    seen |= 0x8000;
                    break;
                case 16:
                    shareGPSTracks = local.decodeBooleanElement(descriptor, 16);
                    seen |= 0x10000;
                    break;
                default:
                    // An index outside the descriptor's 17 elements cannot be mapped to any field.
                    throw new UnknownFieldException(index);
            }
        }

        local.endStructure(descriptor);
        // Completeness is checked in this constructor, after endStructure has closed the input
        // structure.
        return new CaptureShareToggleDefaults(seen, showMap, showPolygon, showTotalArea, showTotalDistance, showStartLocation, showEndLocation, showCenterLocation, showDuration, showAveragePace, showAverageSpeed, showTopSpeed, showActivity, showDate, showHeading, showNotes, shareCaptureURL, shareGPSTracks);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One shared BooleanSerializer fills all 17 slots, one for each element index.
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        return new KSerializer[]{booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CaptureShareToggleDefaults defaults = (CaptureShareToggleDefaults)value;
        SerialDescriptor descriptor = this.getDescriptor();
        CompositeEncoder local = encoder.beginStructure(descriptor);
        // Every flag is written, including false ones, since there is no default check. The order
        // matches the descriptor indices.
        local.encodeBooleanElement(descriptor, 0, defaults.showMap);
        local.encodeBooleanElement(descriptor, 1, defaults.showPolygon);
        local.encodeBooleanElement(descriptor, 2, defaults.showTotalArea);
        local.encodeBooleanElement(descriptor, 3, defaults.showTotalDistance);
        local.encodeBooleanElement(descriptor, 4, defaults.showStartLocation);
        local.encodeBooleanElement(descriptor, 5, defaults.showEndLocation);
        local.encodeBooleanElement(descriptor, 6, defaults.showCenterLocation);
        local.encodeBooleanElement(descriptor, 7, defaults.showDuration);
        local.encodeBooleanElement(descriptor, 8, defaults.showAveragePace);
        local.encodeBooleanElement(descriptor, 9, defaults.showAverageSpeed);
        local.encodeBooleanElement(descriptor, 10, defaults.showTopSpeed);
        local.encodeBooleanElement(descriptor, 11, defaults.showActivity);
        local.encodeBooleanElement(descriptor, 12, defaults.showDate);
        local.encodeBooleanElement(descriptor, 13, defaults.showHeading);
        local.encodeBooleanElement(descriptor, 14, defaults.showNotes);
        local.encodeBooleanElement(descriptor, 15, defaults.shareCaptureURL);
        local.encodeBooleanElement(descriptor, 16, defaults.shareGPSTracks);
        local.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The type takes no type parameters.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
