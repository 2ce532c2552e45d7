/*
 * Defines five constants, IDLE through COMPLETED, and returns them as an EnumEntries list built
 * once in the static initializer from values().
 */
package app.capture;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CaptureState {
    IDLE, CAPTURING, PAUSED, FINISHING, COMPLETED;

    private static final EnumEntries $ENTRIES;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
