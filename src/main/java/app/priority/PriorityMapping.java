/*
 * Two-way mapping between transport Priority values and small integers: DEFAULT 0, VERY_LOW 1,
 * HIGHEST 2. The static initializer fills the reverse SparseArray from the forward map, so both
 * agree.
 */
package app.priority;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class PriorityMapping {

    public static HashMap<Priority, Integer> valueByPriority;
    public static SparseArray<Priority> priorityByValue;
    static {
        valueByPriority = new HashMap<>();
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);
        priorityByValue = new SparseArray<>();
        for (Priority priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    /**
     * Throws IllegalStateException for a Priority absent from the map instead of unboxing null.
     */
    public static int getValue(Priority priority) {
        Integer value = valueByPriority.get(priority);
        if (value == null) {
            throw new IllegalStateException(
                    "PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    /**
     * An unmapped integer such as 3 throws IllegalArgumentException instead of returning null.
     */
    public static Priority getPriority(int value) {
        Priority priority = priorityByValue.get(value);
        if (priority == null) {
            throw new IllegalArgumentException(
                    "Unknown Priority for value " + value);
        }
        return priority;
    }
}
