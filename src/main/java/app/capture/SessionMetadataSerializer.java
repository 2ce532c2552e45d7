/*
 * Encodes and decodes SessionMetadata as a kotlinx.serialization structure of ten elements whose
 * indices follow the addElement order in the static block; sessionId and startTime are required
 * and the other eight are optional. deserialize reads elements in whatever order the decoder
 * reports, stores each in a local and sets bit 1 << index in a mask, then lets the SessionMetadata
 * mask constructor check the required pair and fill defaults. serialize always writes the required
 * pair and writes each optional element only when defaults are forced or it differs from the
 * default the constructor restores.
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
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class SessionMetadataSerializer implements GeneratedSerializer {
    public static final SessionMetadataSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // INSTANCE exists before the descriptor because the descriptor is constructed with the
        // serializer as an argument.
        SessionMetadataSerializer sessionMetadataSerializer = new SessionMetadataSerializer();
        INSTANCE = sessionMetadataSerializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ramraid.model.SessionMetadata", sessionMetadataSerializer, 10);
        // Indices 0 to 9 come from this order and are used as literals in both methods and as bit
        // positions in the mask; inserting or reordering an element shifts them all.
        serialDescriptor.addElement("sessionId", false);
        serialDescriptor.addElement("startTime", false);
        serialDescriptor.addElement("endTime", true);
        serialDescriptor.addElement("status", true);
        serialDescriptor.addElement("totalDistance", true);
        serialDescriptor.addElement("totalDuration", true);
        serialDescriptor.addElement("movingDuration", true);
        serialDescriptor.addElement("area", true);
        serialDescriptor.addElement("areaMethod", true);
        serialDescriptor.addElement("locationCount", true);
        descriptor = serialDescriptor;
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
    public final KSerializer[] childSerializers() {
        // One serializer per element in index order; endTime's is wrapped as nullable so an
        // explicit null is accepted.
        return new KSerializer[]{StringSerializer.INSTANCE, LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), StringSerializer.INSTANCE, DoubleSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, DoubleSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
        compositeDecoder.decodeSequentially();
        // The locals start at zero or null only as placeholders; for any element that never
        // appears, the mask constructor ignores them and applies its own defaults.
        int seenMask = 0;
        int locationCount = 0;
        String sessionId = null;
        Long endTime = null;
        String status = null;
        String areaMethod = null;
        double totalDistance = 0.0;
        double area = 0.0;
        long startTime = 0L;
        long totalDuration = 0L;
        long movingDuration = 0L;
        boolean reading = true;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(descriptor2);
            // -1 ends the loop; any index above 9 throws UnknownFieldException rather than being
            // skipped.
            switch (index) {
                case -1:
                    reading = false;
                    continue;
                case 0:
                    sessionId = compositeDecoder.decodeStringElement(descriptor2, 0);
                    seenMask |= 1;
                    continue;
                case 1:
                    startTime = compositeDecoder.decodeLongElement(descriptor2, 1);
                    seenMask |= 2;
                    continue;
                case 2:
                    // An explicit null still sets bit 4, and the constructor then stores that
                    // null, the same result as an absent endTime.
                    endTime = (Long) compositeDecoder.decodeNullableSerializableElement(descriptor2, 2, LongSerializer.INSTANCE, endTime);
                    seenMask |= 4;
                    continue;
                case 3:
                    status = compositeDecoder.decodeStringElement(descriptor2, 3);
                    // The hex masks continue the pattern: 0x8 is bit 3 for status, up to 0x200,
                    // bit 9, for locationCount.
                    seenMask |= 0x8;
                    continue;
                case 4:
                    totalDistance = compositeDecoder.decodeDoubleElement(descriptor2, 4);
                    seenMask |= 0x10;
                    continue;
                case 5:
                    totalDuration = compositeDecoder.decodeLongElement(descriptor2, 5);
                    seenMask |= 0x20;
                    continue;
                case 6:
                    movingDuration = compositeDecoder.decodeLongElement(descriptor2, 6);
                    seenMask |= 0x40;
                    continue;
                case 7:
                    area = compositeDecoder.decodeDoubleElement(descriptor2, 7);
                    seenMask |= 0x80;
                    continue;
                case 8:
                    areaMethod = compositeDecoder.decodeStringElement(descriptor2, 8);
                    seenMask |= 0x100;
                    continue;
                case 9:
                    locationCount = compositeDecoder.decodeIntElement(descriptor2, 9);
                    seenMask |= 0x200;
                    continue;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        compositeDecoder.endStructure(descriptor2);
        // A missing sessionId or startTime leaves the low two bits incomplete, so the constructor
        // throws; for example, input with only sessionId gives seenMask 1.
        return new SessionMetadata(seenMask, sessionId, startTime, endTime, status, totalDistance, totalDuration, movingDuration, area, areaMethod, locationCount);
    }

    @Override
    public final void serialize(Encoder encoder, Object o) {
        SessionMetadata value = (SessionMetadata) o;
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        CompositeEncoder c = encoder.beginStructure(descriptor2);
        CompositeEncoder operationHelper = c;
        // The required elements are written unconditionally.
        operationHelper.encodeStringElement(descriptor2, 0, value.sessionId);
        operationHelper.encodeLongElement(descriptor2, 1, value.startTime);
        // Optional fields are written only when they differ from their defaults, unless defaults are forced
        boolean encodeEndTime = operationHelper.shouldEncodeElementDefault(descriptor2, 2);
        // For example, with defaults not forced, a session with endTime null, status active, zero
        // distance, durations and area, areaMethod geodesic and locationCount 12 is written as
        // sessionId, startTime and locationCount only.
        Long endTime = value.endTime;
        if (encodeEndTime || endTime != null) {
            operationHelper.encodeNullableSerializableElement(descriptor2, 2, LongSerializer.INSTANCE, endTime);
        }
        boolean encodeStatus = operationHelper.shouldEncodeElementDefault(descriptor2, 3);
        String status = value.status;
        if (encodeStatus || !Intrinsics.areEqual(status, "active")) {
            operationHelper.encodeStringElement(descriptor2, 3, status);
        }
        boolean encodeTotalDistance = operationHelper.shouldEncodeElementDefault(descriptor2, 4);
        double totalDistance = value.totalDistance;
        // Double.compare is used instead of !=, so -0.0 counts as different from 0.0 and is
        // written, and NaN is written too.
        if (encodeTotalDistance || Double.compare(totalDistance, 0.0d) != 0) {
            operationHelper.encodeDoubleElement(descriptor2, 4, totalDistance);
        }
        boolean encodeTotalDuration = operationHelper.shouldEncodeElementDefault(descriptor2, 5);
        long totalDuration = value.totalDuration;
        if (encodeTotalDuration || totalDuration != 0) {
            operationHelper.encodeLongElement(descriptor2, 5, totalDuration);
        }
        boolean encodeMovingDuration = operationHelper.shouldEncodeElementDefault(descriptor2, 6);
        long movingDuration = value.movingDuration;
        if (encodeMovingDuration || movingDuration != 0) {
            operationHelper.encodeLongElement(descriptor2, 6, movingDuration);
        }
        boolean encodeArea = operationHelper.shouldEncodeElementDefault(descriptor2, 7);
        double area = value.area;
        if (encodeArea || Double.compare(area, 0.0d) != 0) {
            operationHelper.encodeDoubleElement(descriptor2, 7, area);
        }
        boolean encodeAreaMethod = operationHelper.shouldEncodeElementDefault(descriptor2, 8);
        String areaMethod = value.areaMethod;
        if (encodeAreaMethod || !Intrinsics.areEqual(areaMethod, "geodesic")) {
            // areaMethod, like status, is skipped only when it equals the constructor's default
            // text exactly; the comparison is case-sensitive.
            operationHelper.encodeStringElement(descriptor2, 8, areaMethod);
        }
        boolean encodeLocationCount = operationHelper.shouldEncodeElementDefault(descriptor2, 9);
        int locationCount = value.locationCount;
        // An int compared directly with 0, so any nonzero count, negative included, is written.
        if (encodeLocationCount || locationCount != 0) {
                operationHelper.encodeIntElement(descriptor2, 9, locationCount);
        }
        c.endStructure(descriptor2);
    }
}
