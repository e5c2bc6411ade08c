// Stand-in for an unidentified library type whose listener the recovered code notifies.
package unnamed;

public abstract class ListenerOwner {
    /** The listener, or null. */
    public IntStateListener listener;
}
