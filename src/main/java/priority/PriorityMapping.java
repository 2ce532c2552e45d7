/*
 * Static two-way lookup between Priority values and the ints 0 to 2, built once at class load;
 * priorityToValue and valueToPriority each read one table and throw on anything unmapped.
 */
package priority;

import common.Outlines;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

/**
 * A bidirectional mapping between {@link Priority} and integer values.
 */
public abstract class PriorityMapping {

    public static final SparseArray<Priority> priorityByValue;
    public static final HashMap<Priority, Integer> valueByPriority;

    static {
        priorityByValue = new SparseArray<>();
        valueByPriority = new HashMap<>();
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);
        // Filled from the map, so both tables hold the same three pairs, e.g. HIGHEST to 2 and
        // back; append still keeps keys ordered when HashMap iteration order is not sorted.
        for (Priority priority : valueByPriority.keySet()) priorityByValue.append(valueByPriority.get(priority), priority);
    }

    public static int priorityToValue(Priority priority) {
        Integer integer = valueByPriority.get(priority);
        // Any Priority not among the three mapped ones throws IllegalStateException.
        if (integer == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return integer;
    }

    public static Priority valueToPriority(int value) {
        Priority priority = priorityByValue.get(value);
        // Any value other than 0, 1 or 2 throws IllegalArgumentException naming that value.
        if (priority == null) throw new IllegalArgumentException(Outlines.concat("Unknown Priority for value ", value));
        return priority;
    }
}
