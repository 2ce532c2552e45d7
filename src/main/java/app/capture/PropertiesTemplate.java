/*
 * Immutable properties block naming the device, the app version and the session metrics of a
 * capture. The two-argument constructor always sets device to "Android". The bitmask constructor
 * is for decoding through PropertiesTemplateSerializer and copies whatever device the input gave.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

// ── GeoJSON building blocks ─────────────────────────────────────────────

public final class PropertiesTemplate {
    public final String device;
    public final String appVersion;
    public final SessionMetricsTemplate sessionMetrics;

    public PropertiesTemplate(String appVersion, SessionMetricsTemplate sessionMetrics) {
        super();
        this.device = "Android";
        this.appVersion = appVersion;
        this.sessionMetrics = sessionMetrics;
    }

    /**
     * Throws a missing-field exception unless seen0 has all three bits set (mask 7). A partial
     * mask such as 3 never yields an object.
     */
    public PropertiesTemplate(int seen0, String device, String appVersion, SessionMetricsTemplate sessionMetrics) {
        super();
        if ((seen0 & 7) != 7) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 7, PropertiesTemplateSerializer.descriptor);
            throw null;
        }
        this.device = device;
        this.appVersion = appVersion;
        this.sessionMetrics = sessionMetrics;
    }

    public static final PropertiesTemplateCompanion Companion = new PropertiesTemplateCompanion();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PropertiesTemplate)) return false;
        PropertiesTemplate op = (PropertiesTemplate) other;
        return Intrinsics.areEqual(this.device, op.device) && Intrinsics.areEqual(this.appVersion, op.appVersion) && Intrinsics.areEqual(this.sessionMetrics, op.sessionMetrics);
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier fold as the other models. The fields are dereferenced
        // directly, so none may be null.
        return ((this.device.hashCode() * 31) + this.appVersion.hashCode()) * 31 + this.sessionMetrics.hashCode();
    }

    @Override
    public String toString() {
        return "PropertiesTemplate(device=" + this.device + ", appVersion=" + this.appVersion + ", sessionMetrics=" + this.sessionMetrics + ")";
    }
}
