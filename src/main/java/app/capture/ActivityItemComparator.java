/*
 * Orders ActivityItem values by resolvedShort through Kotlin's compareValues, which sorts a null
 * name before every non-null one and compares the rest naturally.
 */
package app.capture;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/** Order of the activity picker: by the shown (resolved) short name. */
public final class ActivityItemComparator implements Comparator<ActivityItem> {
    @Override
    public int compare(ActivityItem a, ActivityItem b) {
        return ComparisonsKt.compareValues(a.resolvedShort, b.resolvedShort);
    }
}
