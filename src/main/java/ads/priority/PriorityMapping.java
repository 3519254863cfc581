/*
 * Converts between Priority values and integer codes: DEFAULT is 0, VERY_LOW is 1 and HIGHEST is
 * 2. The static block fills the HashMap first and then copies it into the SparseArray for reverse
 * lookup. Both lookups throw on input that was not mapped.
 */
package ads.priority;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import datatransport.Priority;

import java.util.HashMap;

/**
 * Bidirectional mapping between numeric codes and {@link Priority} values.
 */
public final class PriorityMapping {

    public static final SparseArray<Priority> valueToPriority = new SparseArray<>();
    public static final HashMap<Priority, Integer> priorityToValue = new HashMap<>();

    static {
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);

        for (Priority p : priorityToValue.keySet()) {
            // Keys arrive in HashMap order, not sorted; SparseArray.append falls back to a sorted
            // insert when a key is not larger than the last one.
            valueToPriority.append(priorityToValue.get(p), p);
        }
    }

    @NonNull
    public static Priority fromValue(int value) {
        Priority p = valueToPriority.get(value);
        // For example, fromValue(3) finds no entry and throws.
        if (p == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return p;
    }

    public static int toValue(@NonNull Priority p) {
        Integer value = priorityToValue.get(p);
        // Any Priority missing from the static block ends up here.
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + p);
        }
        return value;
    }
}
