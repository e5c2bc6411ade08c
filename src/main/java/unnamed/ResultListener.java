package unnamed;

/**
 * Receives one Result on each onResult call.
 */
public interface ResultListener {
    void onResult(Result result);
}
