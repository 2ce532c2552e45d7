/*
 * Immutable value holding a share setup: toggle defaults, an activity label, a heading, notes, an
 * optional URL and two timestamps. The seven-argument constructor rejects null toggles, label,
 * heading or notes. The mask constructor takes a bit mask of the fields present in decoded input.
 * Bit values 1, 2, 4, 8, 16, 32 and 64 stand for toggles, activityLabel, heading, notes, shareUrl,
 * lastUpdated and lastSharedAt in that order, and absent fields take defaults. copy$default uses
 * the same bit order to choose which fields to keep, while equals, hashCode and toString cover all
 * seven fields.
 */
package app.capture;

import app.hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class CaptureShareConfiguration {
    public static final CaptureShareConfigurationCompanion Companion = new CaptureShareConfigurationCompanion();
    public final String activityLabel;
    public final Long lastSharedAt;
    public final long lastUpdated;
    /**
     * Unlike the four fields checked in the constructor, shareUrl and lastSharedAt accept null.
     */
    public final String shareUrl;
    public final CaptureShareToggleDefaults toggles;
    public final String heading;
    public final String notes;

    public CaptureShareConfiguration(CaptureShareToggleDefaults toggles, String activityLabel, String heading, String notes, String shareUrl, long lastUpdated, Long lastSharedAt) {
        Intrinsics.checkNotNullParameter(toggles, "toggles");
        Intrinsics.checkNotNullParameter(activityLabel, "activityLabel");
        Intrinsics.checkNotNullParameter(heading, "heading");
        Intrinsics.checkNotNullParameter(notes, "notes");
        this.toggles = toggles;
        this.activityLabel = activityLabel;
        this.heading = heading;
        this.notes = notes;
        this.shareUrl = shareUrl;
        this.lastUpdated = lastUpdated;
        this.lastSharedAt = lastSharedAt;
    }

    // Deserialization constructor: each bit of mask marks a field present in the input.
    public CaptureShareConfiguration(int mask, CaptureShareToggleDefaults toggles, String activityLabel, String heading, String notes, String shareUrl, long lastUpdated, Long lastSharedAt) {
        // Only activityLabel (bit 2) has no default, so a mask without it, such as 1 | 4 | 8 = 13,
        // fails here.
        if (2 != (mask & 2)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 2, CaptureShareConfigurationSerializer.descriptor);
            // throwMissingFieldException always throws. The throw null after it is never reached,
            // but it ends the branch so Java accepts each final field as assigned exactly once.
            throw null;
        }
        this.toggles = (mask & 1) == 0 ? CaptureShareToggleDefaults.DEFAULT : toggles;
        this.activityLabel = activityLabel;
        if ((mask & 4) == 0) {
            this.heading = "";
        } else {
            this.heading = heading;
        }
        if ((mask & 8) == 0) {
            this.notes = "";
        } else {
            this.notes = notes;
        }
        if ((mask & 16) == 0) {
            this.shareUrl = null;
        } else {
            this.shareUrl = shareUrl;
        }
        // A missing lastUpdated becomes the decode time, so decoding the same input twice a
        // millisecond apart gives values that are not equal.
        if ((mask & 32) == 0) {
            this.lastUpdated = System.currentTimeMillis();
        } else {
            this.lastUpdated = lastUpdated;
        }
        if ((mask & 64) == 0) {
            this.lastSharedAt = null;
        } else {
            this.lastSharedAt = lastSharedAt;
        }
    }

    // Copies the configuration; each set bit of mask keeps the existing value of that field.
    public static CaptureShareConfiguration copy$default(CaptureShareConfiguration captureShareConfiguration, CaptureShareToggleDefaults toggles, String activityLabel, String heading, String notes, String shareUrl, long lastUpdated, Long lastSharedAt, int mask) {
        // Example: mask 127 minus 4, which is 123, keeps six fields and takes only the new
        // heading; mask 0 takes every argument as given.
        CaptureShareToggleDefaults newToggles = (mask & 1) != 0 ? captureShareConfiguration.toggles : toggles;
        String newActivityLabel = (mask & 2) != 0 ? captureShareConfiguration.activityLabel : activityLabel;
        String newHeading = (mask & 4) != 0 ? captureShareConfiguration.heading : heading;
        String newNotes = (mask & 8) != 0 ? captureShareConfiguration.notes : notes;
        String newShareUrl = (mask & 16) != 0 ? captureShareConfiguration.shareUrl : shareUrl;
        long newLastUpdated = (mask & 32) != 0 ? captureShareConfiguration.lastUpdated : lastUpdated;
        Long newLastSharedAt = (mask & 64) != 0 ? captureShareConfiguration.lastSharedAt : lastSharedAt;
        // The null checks run after merging, so a null argument is fine for a kept field but
        // throws for a replaced one.
        Intrinsics.checkNotNullParameter(newToggles, "toggles");
        Intrinsics.checkNotNullParameter(newActivityLabel, "activityLabel");
        Intrinsics.checkNotNullParameter(newHeading, "heading");
        Intrinsics.checkNotNullParameter(newNotes, "notes");
        return new CaptureShareConfiguration(newToggles, newActivityLabel, newHeading, newNotes, newShareUrl, newLastUpdated, newLastSharedAt);
    }

    /**
     * Compares all seven fields; Intrinsics.areEqual lets a null shareUrl or lastSharedAt match
     * another null.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CaptureShareConfiguration)) {
            return false;
        }
        CaptureShareConfiguration captureShareConfiguration = (CaptureShareConfiguration) obj;
        if (!Intrinsics.areEqual(this.toggles, captureShareConfiguration.toggles)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activityLabel, captureShareConfiguration.activityLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.heading, captureShareConfiguration.heading)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notes, captureShareConfiguration.notes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shareUrl, captureShareConfiguration.shareUrl)) {
            return false;
        }
        if (this.lastUpdated != captureShareConfiguration.lastUpdated) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastSharedAt, captureShareConfiguration.lastSharedAt)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields into a running value in the same order as equals, through HashUtils
        // with 31 passed to each step; a null shareUrl or lastSharedAt contributes 0.
        int hashCode = this.toggles.hashCode();
        int hash = HashUtils.hashString(this.notes, HashUtils.hashString(this.heading, HashUtils.hashString(this.activityLabel, hashCode * 31, 31), 31), 31);
        String str = this.shareUrl;
        int hash2 = HashUtils.hashLong(this.lastUpdated, (hash + (str == null ? 0 : str.hashCode())) * 31, 31);
        Long l = this.lastSharedAt;
        return hash2 + (l != null ? l.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CaptureShareConfiguration(toggles=");
        sb.append(this.toggles);
        sb.append(", activityLabel=");
        sb.append(this.activityLabel);
        sb.append(", heading=");
        sb.append(this.heading);
        sb.append(", notes=");
        sb.append(this.notes);
        // The label reads shareURL rather than the field name shareUrl, so anything parsing this
        // text must expect that spelling.
        sb.append(", shareURL=");
        sb.append(this.shareUrl);
        sb.append(", lastUpdated=");
        sb.append(this.lastUpdated);
        sb.append(", lastSharedAt=");
        sb.append(this.lastSharedAt);
        sb.append(')');
        return sb.toString();
    }
}
