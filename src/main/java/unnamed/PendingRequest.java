// Stand-in for Play services' internal per-API connection of GoogleApiManager (zabq): its client and method-invocation count.
package unnamed;

public class PendingRequest {
    public final RequestBase connection;
    public int callCount;

    public PendingRequest(RequestBase connection) {
        this.connection = connection;
    }
}
