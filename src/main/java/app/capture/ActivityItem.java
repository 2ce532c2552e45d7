package app.capture;

import w7.u_2;

// ── Resolved activity (merged map + overrides) ──────────────────────────

/** A resolved activity entry. */
public final class ActivityItem {
    public final String sportId;
    public final String resolvedShort;
    public final String resolvedLong;
    public final String defaultShort;
    public final String defaultLong;
    public final boolean isOverridden;

    /**
     * resolved* hold what is shown, either the override or the map value. default* keep the
     * activity map's own values. isOverridden is true when a non-blank override replaced at least
     * one description. All five strings are checked non-null.
     */
    public ActivityItem(String sportId, String resolvedShort, String resolvedLong, String defaultShort, String defaultLong, boolean isOverridden) {
        super();
        u_2.e0(sportId, "sportId");
        u_2.e0(resolvedShort, "resolvedShort");
        u_2.e0(resolvedLong, "resolvedLong");
        u_2.e0(defaultShort, "defaultShort");
        u_2.e0(defaultLong, "defaultLong");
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
        return u_2.W(this.sportId, oa.sportId) && u_2.W(this.resolvedShort, oa.resolvedShort) && u_2.W(this.resolvedLong, oa.resolvedLong) && u_2.W(this.defaultShort, oa.defaultShort) && u_2.W(this.defaultLong, oa.defaultLong) && this.isOverridden == oa.isOverridden;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash = hash * 31 + this.sportId.hashCode();
        hash = hash * 31 + this.resolvedShort.hashCode();
        hash = hash * 31 + this.resolvedLong.hashCode();
        hash = hash * 31 + this.defaultShort.hashCode();
        hash = hash * 31 + this.defaultLong.hashCode();
        // equals and hashCode cover every field, including isOverridden.
        hash = hash * 31 + Boolean.hashCode(this.isOverridden);
        return hash;
    }

    @Override
    public String toString() {
        return m7.k_2.m(new StringBuilder("ActivityItem(sportId=").append(this.sportId).append(", resolvedShort=").append(this.resolvedShort).append(", resolvedLong=").append(this.resolvedLong).append(", defaultShort=").append(this.defaultShort).append(", defaultLong=").append(this.defaultLong).append(", isOverridden="), this.isOverridden, ')');
    }
}
