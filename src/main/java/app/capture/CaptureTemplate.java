/*
 * Immutable record of a capture: four string identifiers, nested geometry, properties and style
 * templates, and an optional upload timestamp. The mask constructor, called by
 * CaptureTemplateSerializer.deserialize, checks that the seven required fields were read and sets
 * the upload timestamp to null when it was absent. The direct constructor assigns all eight fields
 * and null-checks only userId and sportId. equals, hashCode and toString cover the same eight
 * fields in the same order, so templates with equal fields hash alike.
 */
package app.capture;

import app.hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class CaptureTemplate {
    public static final CaptureTemplateCompanion Companion = new CaptureTemplateCompanion();
    public final String captureId;
    public final GeometryTemplate geometry;
    public final PropertiesTemplate properties;
    public final String sportId;
    public final StyleTemplate style;
    public final String timestamp;
    public final String uploadTimestamp;
    public final String userId;

    public CaptureTemplate(int seenFields, String captureId, String userId, String sportId, String timestamp, GeometryTemplate geometryTemplate, PropertiesTemplate propertiesTemplate, StyleTemplate styleTemplate, String uploadTimestamp) {
        // 127 covers bits 0 to 6, one for each required field from captureId to style; a mask of
        // 111 lacks bit 16 (geometry), so 111 & 127 != 127 and the call throws.
        if (127 != (seenFields & 127)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 127, CaptureTemplateSerializer.descriptor);
            throw null;
        }
        this.captureId = captureId;
        this.userId = userId;
        this.sportId = sportId;
        this.timestamp = timestamp;
        this.geometry = geometryTemplate;
        this.properties = propertiesTemplate;
        this.style = styleTemplate;
        // Bit 128 is upload_timestamp; when it is clear the field becomes null whatever the
        // parameter holds.
        if ((seenFields & 128) == 0) {
            this.uploadTimestamp = null;
        } else {
            this.uploadTimestamp = uploadTimestamp;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CaptureTemplate)) {
            return false;
        }
        CaptureTemplate captureTemplate = (CaptureTemplate) obj;
        if (!Intrinsics.areEqual(this.captureId, captureTemplate.captureId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, captureTemplate.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sportId, captureTemplate.sportId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestamp, captureTemplate.timestamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.geometry, captureTemplate.geometry)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.properties, captureTemplate.properties)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.style, captureTemplate.style)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uploadTimestamp, captureTemplate.uploadTimestamp)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int uploadHash;
        // Uses a 31-multiplier chain. The first seven fields are hashed with no null check, so a
        // null in any of them throws NullPointerException, while a null uploadTimestamp counts as
        // 0.
        int result = ((((this.captureId.hashCode() * 31) + this.userId.hashCode()) * 31) + this.sportId.hashCode()) * 31;
        result = (((((((result + this.timestamp.hashCode()) * 31) + this.geometry.hashCode()) * 31) + this.properties.hashCode()) * 31) + this.style.hashCode()) * 31;
        String str = this.uploadTimestamp;
        if (str == null) {
            uploadHash = 0;
        } else {
            uploadHash = str.hashCode();
        }
        return result + uploadHash;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("CaptureTemplate(captureId=");
        stringBuilder.append(this.captureId);
        stringBuilder.append(", userId=");
        stringBuilder.append(this.userId);
        stringBuilder.append(", sportId=");
        stringBuilder.append(this.sportId);
        stringBuilder.append(", timestamp=");
        stringBuilder.append(this.timestamp);
        stringBuilder.append(", geometry=");
        stringBuilder.append(this.geometry);
        stringBuilder.append(", properties=");
        stringBuilder.append(this.properties);
        stringBuilder.append(", style=");
        stringBuilder.append(this.style);
        stringBuilder.append(", uploadTimestamp=");
        return HashUtils.appendString(stringBuilder, this.uploadTimestamp, ')');
    }

    /**
     * Intrinsics.checkNotNullParameter throws if userId or sportId is null; every other argument,
     * including captureId and timestamp, is stored as given.
     */
    public CaptureTemplate(String captureId, String userId, String sportId, String timestamp, GeometryTemplate geometryTemplate, PropertiesTemplate propertiesTemplate, StyleTemplate styleTemplate, String uploadTimestamp) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        this.captureId = captureId;
        this.userId = userId;
        this.sportId = sportId;
        this.timestamp = timestamp;
        this.geometry = geometryTemplate;
        this.properties = propertiesTemplate;
        this.style = styleTemplate;
        this.uploadTimestamp = uploadTimestamp;
    }
}
