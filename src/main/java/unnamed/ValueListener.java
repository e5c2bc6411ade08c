// Stand-in for CameraX's Observable.Observer, with the members the recovered code uses.
package unnamed;

public interface ValueListener {
    /** A new value from the observable. */
    void onValue(Object value);

    /** The observable failed. */
    void onError(Throwable error);
}
