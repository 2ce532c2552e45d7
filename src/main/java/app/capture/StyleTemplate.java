/*
 * Carries drawing settings for a shape: fill colour and opacity, plus stroke colour, opacity and
 * weight. Colours are strings and opacities are doubles, with no range check here. The masked
 * constructor requires all five values, and the plain one rejects null colours. Equality, hashing
 * and the text form cover every field.
 */
package app.capture;

import app.hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class StyleTemplate {

    public static final StyleTemplateCompanion Companion = new StyleTemplateCompanion();
    public final String fillColor;
    public final double fillOpacity;
    public final String strokeColor;
    public final double strokeOpacity;
    public final int strokeWeight;

    /**
     * Mask 31 sets bits 0 to 4, one per argument in order; a mask lacking any of them, such as 15
     * without strokeWeight, throws.
     */
    public StyleTemplate(int i, String str, double d, String str2, double d2, int i2) {
        if (31 != (i & 31)) {
            PluginExceptionsKt.throwMissingFieldException(i, 31, StyleTemplateSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.fillColor = str;
        this.fillOpacity = d;
        this.strokeColor = str2;
        this.strokeOpacity = d2;
        this.strokeWeight = i2;
    }

    /**
     * Values are stored as given; only the two colour strings are checked for null.
     */
    public StyleTemplate(String fillColor, double fillOpacity, String strokeColor, double strokeOpacity, int strokeWeight) {
        Intrinsics.checkNotNullParameter(fillColor, "fillColor");
        Intrinsics.checkNotNullParameter(strokeColor, "strokeColor");
        this.fillColor = fillColor;
        this.fillOpacity = fillOpacity;
        this.strokeColor = strokeColor;
        this.strokeOpacity = strokeOpacity;
        this.strokeWeight = strokeWeight;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StyleTemplate)) {
            return false;
        }
        StyleTemplate styleTemplate = (StyleTemplate) obj;
        // Opacities go through Double.compare, so NaN matches NaN and 0.0 differs from -0.0.
        return Intrinsics.areEqual(this.fillColor, styleTemplate.fillColor) && Double.compare(this.fillOpacity, styleTemplate.fillOpacity) == 0 && Intrinsics.areEqual(this.strokeColor, styleTemplate.strokeColor) && Double.compare(this.strokeOpacity, styleTemplate.strokeOpacity) == 0 && this.strokeWeight == styleTemplate.strokeWeight;
    }

    public final int hashCode() {
        // Starts from fillColor's hash times 31, folds in fillOpacity, strokeColor and
        // strokeOpacity through HashUtils, then adds strokeWeight's hash.
        return Integer.hashCode(this.strokeWeight) + HashUtils.hashDouble(this.strokeOpacity, HashUtils.hashString(this.strokeColor, HashUtils.hashDouble(this.fillOpacity, this.fillColor.hashCode() * 31, 31), 31), 31);
    }

    public final String toString() {
        StringBuilder m = new StringBuilder("StyleTemplate(fillColor=");
        m.append(this.fillColor);
        m.append(", fillOpacity=");
        m.append(this.fillOpacity);
        m.append(", strokeColor=");
        m.append(this.strokeColor);
        m.append(", strokeOpacity=");
        m.append(this.strokeOpacity);
        m.append(", strokeWeight=");
        // The weight and closing ')' go through HashUtils.appendInt, whose result is the returned
        // text.
        return HashUtils.appendInt(m, this.strokeWeight, ')');
    }
}
