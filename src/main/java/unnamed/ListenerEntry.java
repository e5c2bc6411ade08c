// Stand-in for camera-pipe's internal registration of a graph listener, with the members the recovered code uses.
package unnamed;

public abstract class ListenerEntry {
    public Listener listener;

    public abstract Object owner();

    public interface Listener {
        void onStatusChanged(Object owner, GraphStatus status);
    }
}
