/*
 * Holds one activity as five strings, picks a name for display from them, and supplies value
 * equality, hashing and a readable form over all five fields. The six-argument constructor takes a
 * presence bitmask with the values. It throws through kotlinx.serialization's missing-field helper
 * when a required bit is clear, and stores null for each optional field whose bit is clear.
 * displayName reads only the stored fields, so its choice follows from what that constructor kept.
 */
package app.capture;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Model with two required strings, sportId and longDescription, and three optional strings that
 * are null when absent from input.
 */
public final class Activity {
    public final String sportId;
    public final String leaderboard;
    public final String shortDescriptionLegacy;
    public final String longDescription;
    public final String activityType;
    public static final ActivityCompanion Companion = new ActivityCompanion();

    // Falls back from leaderboard to the legacy short description, then to the sport id with its first letter capitalized
    public final String displayName() {
        String name;
        // Only null is tested, so a non-null leaderboard wins even when empty: leaderboard "" with
        // shortDescriptionLegacy "Run" gives "", not "Run".
        if (this.leaderboard != null) {
            name = this.leaderboard;
        } else if (this.shortDescriptionLegacy != null) {
            name = this.shortDescriptionLegacy;
        } else if (this.sportId.length() > 0) {
            StringBuilder builder = new StringBuilder();
            char first = this.sportId.charAt(0);
            String firstText;
            // Only a lowercase first character is changed, and the default locale decides how. For
            // example, "running" becomes "Running", while "Run" and "5k" are returned as they are.
            // Under a Turkish locale a leading i becomes İ.
            if (Character.isLowerCase(first)) {
                Locale locale = Locale.getDefault();
                // titlecase returns a String rather than a char because some characters title-case
                // to more than one character.
                firstText = CharsKt.titlecase(first, locale);
            } else {
                firstText = String.valueOf(first);
            }

            String head = builder.append(firstText).toString();
            // The length check above keeps substring(1) in range; a one-letter id such as "a"
            // gives rest "" and the name "A".
            String rest = this.sportId.substring(1);
            name = head + rest;
        } else {
            // Reached only when sportId has length zero, which is then returned unchanged.
            name = this.sportId;
        }

        return name;
    }

    @Override
    public final String toString() {
        return "Activity(sportId=" + this.sportId + ", leaderboard=" + this.leaderboard + ", shortDescriptionLegacy=" + this.shortDescriptionLegacy + ", longDescription=" + this.longDescription + ", activityType=" + this.activityType + ')';
    }

    @Override
    public final int hashCode() {
        // sportId and longDescription are hashed without a null check, so both must be non-null.
        // equals compares the same five fields, which keeps equal objects at equal hashes.
        int result = this.sportId.hashCode();
        result = result * 31 + (this.leaderboard == null ? 0 : this.leaderboard.hashCode());
        result = result * 31 + (this.shortDescriptionLegacy == null ? 0 : this.shortDescriptionLegacy.hashCode());
        result = result * 31 + this.longDescription.hashCode();
        result = result * 31 + (this.activityType == null ? 0 : this.activityType.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Activity)) {
            return false;
        } else {
            Activity activity = (Activity)other;
            // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so two
            // activities with the same absent optional fields compare equal.
            if (!Intrinsics.areEqual(this.sportId, ((Activity)other).sportId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.leaderboard, activity.leaderboard)) {
                return false;
            } else if (!Intrinsics.areEqual(this.shortDescriptionLegacy, activity.shortDescriptionLegacy)) {
                return false;
            } else if (!Intrinsics.areEqual(this.longDescription, activity.longDescription)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.activityType, activity.activityType);
            }
        }
    }

    /**
     * seen1 carries one bit per element in declaration order: sportId 1, leaderboard 2,
     * shortDescriptionLegacy 4, longDescription 8, activityType 16. For example, seen1 = 11 (1 + 2
     * + 8) keeps sportId, leaderboard and longDescription and sets the other two to null.
     */
    public Activity(int seen1, String sportId, String leaderboard, String shortDescriptionLegacy, String longDescription, String activityType) {
        // sportId (bit 0) and longDescription (bit 3) are required
        if (9 != (seen1 & 9)) {
            // For seen1 = 1, 1 & 9 = 1 differs from 9 because longDescription's bit is clear, so
            // this throws and no field is assigned.
            PluginExceptionsKt.throwMissingFieldException(seen1, 9, ActivitySerializer.INSTANCE.getDescriptor());
        }

        this.sportId = sportId;
        // Bit 1 (value 2) is leaderboard. With the bit clear, the field is null even if a non-null
        // argument is passed.
        if ((seen1 & 2) == 0) {
            this.leaderboard = null;
        } else {
            this.leaderboard = leaderboard;
        }

        // Bit 2 (value 4) gates shortDescriptionLegacy in the same way that bit 1 gates
        // leaderboard.
        if ((seen1 & 4) == 0) {
            this.shortDescriptionLegacy = null;
        } else {
            this.shortDescriptionLegacy = shortDescriptionLegacy;
        }

        this.longDescription = longDescription;
        // Bit 4 (value 16) is activityType. Together, bits 1, 2 and 4 cover the three optional
        // fields.
        if ((seen1 & 16) == 0) {
            this.activityType = null;
        } else {
            this.activityType = activityType;
        }

    }
}
