// Stand-in for the camera-pipe internal list of pending session steps that StepHost keeps, with the members the recovered code uses.
package unnamed;

import java.util.ArrayList;

import kotlinx.coroutines.Deferred;

public final class StepSessions {
    public final ArrayList<Deferred<?>> steps = new ArrayList<>();

    public Deferred<?> sessionAt(byte index) {
        return steps.get(index);
    }
}
