// Stand-in for an atomic state cell (unidentified library), with the members the recovered code uses.
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateCell {
    /** Atomic access to value. */
    public static final AtomicReferenceFieldUpdater<StateCell, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(StateCell.class, Object.class, "value");

    public volatile Object value;

    StateCell(Object value) {
        this.value = value;
    }
}
