// Stand-in for camera-pipe's internal graph listener (graph state flow and listeners), with the members the recovered code uses.
package unnamed;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

public class GraphListenerHub {
    public MutableStateFlow statusFlow;

    /** ListenerEntry items. */
    public List listeners;
}
