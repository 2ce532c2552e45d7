/*
 * Holds an immutable set of 17 boolean flags. Fifteen of them choose which parts of a shared
 * capture are shown, such as the map, the polygon, totals, locations, timing, speeds, activity,
 * date, heading and notes. The other two choose whether the capture URL and the GPS tracks are
 * shared. DEFAULT supplies the standard set. copy builds a variant from explicit values, taking
 * masked fields from an existing instance and carrying the two sharing flags over from it. The
 * seen-mask constructor is the one CaptureShareToggleDefaultsSerializer calls after decoding, and
 * it rejects input that lacks any flag. equals, hashCode and toString each cover all 17 fields in
 * declaration order.
 */
package app.capture;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class CaptureShareToggleDefaults {
    public final boolean showMap;
    public final boolean showPolygon;
    public final boolean showTotalArea;
    public final boolean showTotalDistance;
    public final boolean showStartLocation;
    public final boolean showEndLocation;
    public final boolean showCenterLocation;
    public final boolean showDuration;
    public final boolean showAveragePace;
    public final boolean showAverageSpeed;
    public final boolean showTopSpeed;
    public final boolean showActivity;
    public final boolean showDate;
    public final boolean showHeading;
    public final boolean showNotes;
    public final boolean shareCaptureURL;
    public final boolean shareGPSTracks;
    /**
     * Gives callers access to serializer() for this type.
     */
    public static final CaptureShareToggleDefaultsCompanion Companion = new CaptureShareToggleDefaultsCompanion();
    /**
     * Every flag is true except showTopSpeed and shareCaptureURL. The arguments follow the
     * constructor's parameter order.
     */
    public static final CaptureShareToggleDefaults DEFAULT = new CaptureShareToggleDefaults(true, true, true, true, true, true, true, true, true, true, false, true, true, true, true, false, true);

    /**
     * Used for direct construction, with no validation; each argument is stored as given.
     */
    public CaptureShareToggleDefaults(boolean showMap, boolean showPolygon, boolean showTotalArea, boolean showTotalDistance, boolean showStartLocation, boolean showEndLocation, boolean showCenterLocation, boolean showDuration, boolean showAveragePace, boolean showAverageSpeed, boolean showTopSpeed, boolean showActivity, boolean showDate, boolean showHeading, boolean showNotes, boolean shareCaptureURL, boolean shareGPSTracks) {
        super();
        this.showMap = showMap;
        this.showPolygon = showPolygon;
        this.showTotalArea = showTotalArea;
        this.showTotalDistance = showTotalDistance;
        this.showStartLocation = showStartLocation;
        this.showEndLocation = showEndLocation;
        this.showCenterLocation = showCenterLocation;
        this.showDuration = showDuration;
        this.showAveragePace = showAveragePace;
        this.showAverageSpeed = showAverageSpeed;
        this.showTopSpeed = showTopSpeed;
        this.showActivity = showActivity;
        this.showDate = showDate;
        this.showHeading = showHeading;
        this.showNotes = showNotes;
        this.shareCaptureURL = shareCaptureURL;
        this.shareGPSTracks = shareGPSTracks;
    }

    // Each set bit in mask takes that field from the given instance; shareCaptureURL and shareGPSTracks are kept
    public static CaptureShareToggleDefaults copy(CaptureShareToggleDefaults defaults, boolean showMap, boolean showPolygon, boolean showTotalArea, boolean showTotalDistance, boolean showStartLocation, boolean showEndLocation, boolean showCenterLocation, boolean showDuration, boolean showAveragePace, boolean showAverageSpeed, boolean showTopSpeed, boolean showActivity, boolean showDate, boolean showHeading, boolean showNotes, int mask) {
        // Mask bits follow parameter order, from bit 0 for showMap up to bit 14 (16384) for
        // showNotes. Higher bits have no effect. For example, mask 1025 (1 + 1024) takes showMap
        // and showTopSpeed from defaults, and every other flag keeps the argument passed in.
        if ((mask & 1) != 0) {
            showMap = defaults.showMap;
        }

        if ((mask & 2) != 0) {
            showPolygon = defaults.showPolygon;
        }

        if ((mask & 4) != 0) {
            showTotalArea = defaults.showTotalArea;
        }

        if ((mask & 8) != 0) {
            showTotalDistance = defaults.showTotalDistance;
        }

        if ((mask & 16) != 0) {
            showStartLocation = defaults.showStartLocation;
        }

        if ((mask & 32) != 0) {
            showEndLocation = defaults.showEndLocation;
        }

        if ((mask & 64) != 0) {
            showCenterLocation = defaults.showCenterLocation;
        }

        if ((mask & 128) != 0) {
            showDuration = defaults.showDuration;
        }

        if ((mask & 256) != 0) {
            showAveragePace = defaults.showAveragePace;
        }

        if ((mask & 512) != 0) {
            showAverageSpeed = defaults.showAverageSpeed;
        }

        if ((mask & 1024) != 0) {
            showTopSpeed = defaults.showTopSpeed;
        }

        if ((mask & 2048) != 0) {
            showActivity = defaults.showActivity;
        }

        if ((mask & 4096) != 0) {
            showDate = defaults.showDate;
        }

        if ((mask & 8192) != 0) {
            showHeading = defaults.showHeading;
        }

        if ((mask & 16384) != 0) {
            showNotes = defaults.showNotes;
        }

        // These two flags have no argument of their own, so they are kept from the given instance.
        boolean shareCaptureURL = defaults.shareCaptureURL;
        boolean shareGPSTracks = defaults.shareGPSTracks;

        // This goes through the unchecked constructor, so no seen mask is involved.
        return new CaptureShareToggleDefaults(showMap, showPolygon, showTotalArea, showTotalDistance, showStartLocation, showEndLocation, showCenterLocation, showDuration, showAveragePace, showAverageSpeed, showTopSpeed, showActivity, showDate, showHeading, showNotes, shareCaptureURL, shareGPSTracks);
    }

    @Override
    public final String toString() {
        // Prints every field as name=value in declaration order.
        return "CaptureShareToggleDefaults(showMap=" + this.showMap + ", showPolygon=" + this.showPolygon + ", showTotalArea=" + this.showTotalArea + ", showTotalDistance=" + this.showTotalDistance + ", showStartLocation=" + this.showStartLocation + ", showEndLocation=" + this.showEndLocation + ", showCenterLocation=" + this.showCenterLocation + ", showDuration=" + this.showDuration + ", showAveragePace=" + this.showAveragePace + ", showAverageSpeed=" + this.showAverageSpeed + ", showTopSpeed=" + this.showTopSpeed + ", showActivity=" + this.showActivity + ", showDate=" + this.showDate + ", showHeading=" + this.showHeading + ", showNotes=" + this.showNotes + ", shareCaptureURL=" + this.shareCaptureURL + ", shareGPSTracks=" + this.shareGPSTracks + ')';
    }

    @Override
    public final int hashCode() {
        // Folds the hash of each field in declaration order with multiplier 31, letting overflow
        // wrap. Because it covers the same 17 fields that equals compares, equal instances hash
        // alike.
        int result = Boolean.hashCode(this.showMap);
        result = result * 31 + Boolean.hashCode(this.showPolygon);
        result = result * 31 + Boolean.hashCode(this.showTotalArea);
        result = result * 31 + Boolean.hashCode(this.showTotalDistance);
        result = result * 31 + Boolean.hashCode(this.showStartLocation);
        result = result * 31 + Boolean.hashCode(this.showEndLocation);
        result = result * 31 + Boolean.hashCode(this.showCenterLocation);
        result = result * 31 + Boolean.hashCode(this.showDuration);
        result = result * 31 + Boolean.hashCode(this.showAveragePace);
        result = result * 31 + Boolean.hashCode(this.showAverageSpeed);
        result = result * 31 + Boolean.hashCode(this.showTopSpeed);
        result = result * 31 + Boolean.hashCode(this.showActivity);
        result = result * 31 + Boolean.hashCode(this.showDate);
        result = result * 31 + Boolean.hashCode(this.showHeading);
        result = result * 31 + Boolean.hashCode(this.showNotes);
        result = result * 31 + Boolean.hashCode(this.shareCaptureURL);
        result = result * 31 + Boolean.hashCode(this.shareGPSTracks);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        // A reference match returns at once. Any other object, including null, must be this class
        // to compare equal.
        if (this == other) {
            return true;
        } else if (!(other instanceof CaptureShareToggleDefaults)) {
            return false;
        } else {
            CaptureShareToggleDefaults defaults = (CaptureShareToggleDefaults)other;
            // Fields are compared one by one, and the first mismatch returns false.
            if (this.showMap != ((CaptureShareToggleDefaults)other).showMap) {
                return false;
            } else if (this.showPolygon != defaults.showPolygon) {
                return false;
            } else if (this.showTotalArea != defaults.showTotalArea) {
                return false;
            } else if (this.showTotalDistance != defaults.showTotalDistance) {
                return false;
            } else if (this.showStartLocation != defaults.showStartLocation) {
                return false;
            } else if (this.showEndLocation != defaults.showEndLocation) {
                return false;
            } else if (this.showCenterLocation != defaults.showCenterLocation) {
                return false;
            } else if (this.showDuration != defaults.showDuration) {
                return false;
            } else if (this.showAveragePace != defaults.showAveragePace) {
                return false;
            } else if (this.showAverageSpeed != defaults.showAverageSpeed) {
                return false;
            } else if (this.showTopSpeed != defaults.showTopSpeed) {
                return false;
            } else if (this.showActivity != defaults.showActivity) {
                return false;
            } else if (this.showDate != defaults.showDate) {
                return false;
            } else if (this.showHeading != defaults.showHeading) {
                return false;
            } else if (this.showNotes != defaults.showNotes) {
                return false;
            } else if (this.shareCaptureURL != defaults.shareCaptureURL) {
                return false;
            } else {
                // The last field decides the result once all the others have matched.
                return this.shareGPSTracks == defaults.shareGPSTracks;
            }
        }
    }

    /**
     * Called by the serializer's deserialize method, where bit i of seen1 is set if element i was
     * decoded. No other validation takes place here.
     */
    public CaptureShareToggleDefaults(int seen1, boolean showMap, boolean showPolygon, boolean showTotalArea, boolean showTotalDistance, boolean showStartLocation, boolean showEndLocation, boolean showCenterLocation, boolean showDuration, boolean showAveragePace, boolean showAverageSpeed, boolean showTopSpeed, boolean showActivity, boolean showDate, boolean showHeading, boolean showNotes, boolean shareCaptureURL, boolean shareGPSTracks) {
        // all 17 elements are required
        if (131071 != (seen1 & 131071)) {
            // 131071 is 0x1FFFF, the low 17 bits. For example, seen1 = 0xFFFF (shareGPSTracks
            // never read) fails the test and throws, with the descriptor used to name the missing
            // element. Any bits above 17 are masked off and ignored.
            PluginExceptionsKt.throwMissingFieldException(seen1, 131071, CaptureShareToggleDefaultsSerializer.INSTANCE.getDescriptor());
        }

        // The fields are assigned only after the completeness check has passed.
        this.showMap = showMap;
        this.showPolygon = showPolygon;
        this.showTotalArea = showTotalArea;
        this.showTotalDistance = showTotalDistance;
        this.showStartLocation = showStartLocation;
        this.showEndLocation = showEndLocation;
        this.showCenterLocation = showCenterLocation;
        this.showDuration = showDuration;
        this.showAveragePace = showAveragePace;
        this.showAverageSpeed = showAverageSpeed;
        this.showTopSpeed = showTopSpeed;
        this.showActivity = showActivity;
        this.showDate = showDate;
        this.showHeading = showHeading;
        this.showNotes = showNotes;
        this.shareCaptureURL = shareCaptureURL;
        this.shareGPSTracks = shareGPSTracks;
    }
}
