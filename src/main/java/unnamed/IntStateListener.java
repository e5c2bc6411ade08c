// Stand-in for an unidentified library listener that gets an int state.
package unnamed;

public interface IntStateListener {
    void onState(int state);
}
