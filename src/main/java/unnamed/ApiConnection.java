// Stand-in for Play services' internal per-API connection of GoogleApiManager: its client and method-invocation count.
package unnamed;

public class ApiConnection {
    public final ApiClientBase client;
    public int callCount;

    public ApiConnection(ApiClientBase client) {
        this.client = client;
    }
}
