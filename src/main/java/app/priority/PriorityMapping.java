/*
 * A two-way mapping between Priority values and their integer codes, built once in the static
 * block.
 */
package app.priority;

import android.util.SparseArray;

import androidx.appcompat.widget.w_2;

import java.util.HashMap;
import java.util.Iterator;

import datatransport.Priority;

public final class PriorityMapping {
    public static SparseArray<Priority> valuePriorities = new SparseArray<>();
    public static HashMap<Priority, Integer> priorityValues = new HashMap<>();

    static {
        // The forward map is filled first, and the reverse array is derived from it, so the two
        // always agree.
        priorityValues.put(Priority.DEFAULT, 0);
        priorityValues.put(Priority.VERY_LOW, 1);
        priorityValues.put(Priority.HIGHEST, 2);
        Iterator<Priority> it = priorityValues.keySet().iterator();
        while (it.hasNext()) {
            Priority priority = it.next();
            // HashMap iteration order is unspecified; SparseArray.append still stores keys that
            // arrive out of order, so 0, 1 and 2 all end up mapped.
            valuePriorities.append(priorityValues.get(priority).intValue(), priority);
        }
    }

    /**
     * Any Priority without an entry here throws IllegalStateException, including any Priority not
     * listed in the static block.
     */
    public static int toValue(Priority priority) {
        Integer num = priorityValues.get(priority);
        if (num != null) {
            return num.intValue();
        }
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    /**
     * For example, fromValue(2) returns HIGHEST, while 3 or a negative value throws
     * IllegalArgumentException.
     */
    public static Priority fromValue(int i) {
        Priority priority = valuePriorities.get(i);
        if (priority != null) {
            return priority;
        }
        throw new IllegalArgumentException(w_2.a("Unknown Priority for value ", i));
    }
}
