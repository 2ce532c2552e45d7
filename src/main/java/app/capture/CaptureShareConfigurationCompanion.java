/*
 * Supplies CaptureShareConfiguration's serializer and a factory that starts a configuration from
 * toggle defaults and an activity label.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;

public final class CaptureShareConfigurationCompanion {
    public final KSerializer serializer() {
        return CaptureShareConfigurationSerializer.INSTANCE;
    }

    /**
     * A fresh configuration from the toggle defaults: empty heading and notes, no share URL, updated
     * now, never shared. CaptureStore.loadShareConfig inlines this.
     */
    public final CaptureShareConfiguration fromDefaults(CaptureShareToggleDefaults toggleDefaults, String activityLabel) {
        Intrinsics.checkNotNullParameter(toggleDefaults, "toggleDefaults");
        Intrinsics.checkNotNullParameter(activityLabel, "activityLabel");
        // lastUpdated is stamped from the wall clock at this call, so serializing the result in a
        // later millisecond writes that field.
        return new CaptureShareConfiguration(toggleDefaults, activityLabel, "", "", null, System.currentTimeMillis(), null);
    }
}
