// Stand-in for CameraX's internal FutureCallback, with the members the recovered code uses.
package unnamed;

/** Told the outcome of a future. */
public interface CompletionCallback {
    void onSuccess(Object value);

    void onFailure(Throwable error);
}
