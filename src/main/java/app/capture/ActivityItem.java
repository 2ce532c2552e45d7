/*
 * Immutable value for one activity as it is shown after merging. It holds the sportId, the short
 * and long text in effect, the map's own short and long text, and a flag for whether a user
 * override changed either. ActivityRepository.buildActivityItems creates one per activity map
 * entry and then sorts them. equals, hashCode and toString all cover the same six fields.
 */
package app.capture;

import app.hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;


// ── Resolved activity (merged map + overrides) ──────────────────────────

/** A resolved activity entry. */
public final class ActivityItem {
    public final String sportId;
    public final String resolvedShort;
    public final String resolvedLong;
    public final String defaultShort;
    public final String defaultLong;
    /**
     * True when the stored override had a non-blank short or long text. A blank override leaves it
     * false even though an override entry exists for the sportId.
     */
    public final boolean isOverridden;

    /**
     * Each of the five strings is checked, and a null throws at once, so later code can use these
     * fields without null checks.
     */
    public ActivityItem(String sportId, String resolvedShort, String resolvedLong, String defaultShort, String defaultLong, boolean isOverridden) {
        super();
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(resolvedShort, "resolvedShort");
        Intrinsics.checkNotNullParameter(resolvedLong, "resolvedLong");
        Intrinsics.checkNotNullParameter(defaultShort, "defaultShort");
        Intrinsics.checkNotNullParameter(defaultLong, "defaultLong");
        this.sportId = sportId;
        this.resolvedShort = resolvedShort;
        this.resolvedLong = resolvedLong;
        this.defaultShort = defaultShort;
        this.defaultLong = defaultLong;
        this.isOverridden = isOverridden;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ActivityItem)) return false;
        ActivityItem oa = (ActivityItem) other;
        return Intrinsics.areEqual(this.sportId, oa.sportId) && Intrinsics.areEqual(this.resolvedShort, oa.resolvedShort) && Intrinsics.areEqual(this.resolvedLong, oa.resolvedLong) && Intrinsics.areEqual(this.defaultShort, oa.defaultShort) && Intrinsics.areEqual(this.defaultLong, oa.defaultLong) && this.isOverridden == oa.isOverridden;
    }

    @Override
    public int hashCode() {
        // Folds each field into hash as hash * 31 + fieldHash, starting from 0, so after the first
        // step hash is just sportId.hashCode(). It uses the same six fields as equals, so equal
        // items always hash alike.
        int hash = 0;
        hash = hash * 31 + this.sportId.hashCode();
        hash = hash * 31 + this.resolvedShort.hashCode();
        hash = hash * 31 + this.resolvedLong.hashCode();
        hash = hash * 31 + this.defaultShort.hashCode();
        hash = hash * 31 + this.defaultLong.hashCode();
        hash = hash * 31 + Boolean.hashCode(this.isOverridden);
        return hash;
    }

    @Override
    public String toString() {
        return HashUtils.appendBoolean(new StringBuilder("ActivityItem(sportId=").append(this.sportId).append(", resolvedShort=").append(this.resolvedShort).append(", resolvedLong=").append(this.resolvedLong).append(", defaultShort=").append(this.defaultShort).append(", defaultLong=").append(this.defaultLong).append(", isOverridden="), this.isOverridden, ')');
    }
}
