// Stand-in for CameraX's internal FutureCallback, with the members the recovered code uses.
package unnamed;

public interface CompletionCallback {
    void onSuccess(Object value);

    void onFailure(Throwable error);
}
