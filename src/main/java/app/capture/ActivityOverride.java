/*
 * Holds a user's replacement short and long description for one activity, plus the wall-clock time
 * in milliseconds when it was made. ActivityOverrideStore keeps these in a map, and
 * ActivityRepository reads them, treating a null or blank text as absent. The two-argument
 * constructor stamps the current time; the four-argument one takes a bitmask of which fields were
 * supplied.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

// ── User activity override ──────────────────────────────────────────────

public final class ActivityOverride {
    public final String shortDescription;
    public final String longDescription;
    /**
     * Milliseconds since the epoch from System.currentTimeMillis. It takes part in equals, so two
     * overrides with identical text made at different moments are unequal.
     */
    public final long updatedAt;

    public ActivityOverride(String shortDescription, String longDescription) {
        super();
        this.shortDescription = shortDescription;
        this.longDescription = longDescription;
        this.updatedAt = System.currentTimeMillis();
    }

    /**
     * Bit 1 of seen0 flags shortDescription, bit 2 longDescription and bit 4 updatedAt. An
     * unflagged text becomes null and an unflagged time becomes now. Example: seen0 = 3 keeps both
     * texts and stamps the current time.
     */
    public ActivityOverride(int seen0, String shortDescription, String longDescription, long updatedAt) {
        super();
        if ((seen0 & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 0, ActivityOverrideSerializer.descriptor);
            throw null;
        }
        if ((seen0 & 1) == 0) {
            this.shortDescription = null;
        } else {
            this.shortDescription = shortDescription;
        }
        if ((seen0 & 2) == 0) {
            this.longDescription = null;
        } else {
            this.longDescription = longDescription;
        }
        if ((seen0 & 4) == 0) {
            this.updatedAt = System.currentTimeMillis();
        } else {
            this.updatedAt = updatedAt;
        }
    }

    public static final ActivityOverrideCompanion Companion = new ActivityOverrideCompanion();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ActivityOverride)) return false;
        ActivityOverride oa = (ActivityOverride) other;
        return Intrinsics.areEqual(this.shortDescription, oa.shortDescription) && Intrinsics.areEqual(this.longDescription, oa.longDescription) && this.updatedAt == oa.updatedAt;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Null texts contribute 0, consistent with equals, which treats two nulls as equal.
        hash = (hash * 31) + (this.shortDescription == null ? 0 : this.shortDescription.hashCode());
        hash = (hash * 31) + (this.longDescription == null ? 0 : this.longDescription.hashCode());
        hash = (hash * 31) + Long.hashCode(this.updatedAt);
        return hash;
    }

    @Override
    public String toString() {
        return "ActivityOverride(shortDescription=" + this.shortDescription + ", longDescription=" + this.longDescription + ", updatedAt=" + this.updatedAt + ")";
    }
}
