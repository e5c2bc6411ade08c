/*
 * Maps DEFAULT, VERY_LOW and HIGHEST to 0, 1 and 2 and back. The static block fills
 * priorityToValue and then mirrors each entry into valueToPriority, so a new pair needs only one
 * put.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapping {
    public static final SparseArray valueToPriority;
    public static final HashMap priorityToValue = new HashMap();

    static {
        SparseArray sparseArray = new SparseArray();
        valueToPriority = sparseArray;
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);
        for (Priority priorityLevel : (Set<Priority>) priorityToValue.keySet()) {
            sparseArray.append(((Integer) priorityToValue.get(priorityLevel)).intValue(), priorityLevel);
        }
    }

    /**
     * An unmapped priority reaches Failures.illegalState, then 0 if that call returns.
     */
    public static int toValue(Priority priorityLevel) {
        Integer value = (Integer) priorityToValue.get(priorityLevel);
        if (value != null) {
            return value.intValue();
        }
        Failures.illegalState("PriorityMapping is missing known Priority value ", priorityLevel);
        return 0;
    }

    /**
     * Value 3, for example, has no entry, so Failures.illegalState runs and null follows.
     */
    public static Priority fromValue(int value) {
        Priority priorityLevel = (Priority) valueToPriority.get(value);
        if (priorityLevel != null) {
            return priorityLevel;
        }
        Failures.illegalState(EncodingErrors.describe(value, "Unknown Priority for value "));
        return null;
    }
}
