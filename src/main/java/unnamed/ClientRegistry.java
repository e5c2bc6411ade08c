// Stand-in for Play services base's GoogleApiManager internals, with the members the recovered code
// uses.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientRegistry {
    /** The connection entry of each API client, by its key. */
    public final Map clients = new ConcurrentHashMap(5, 0.75f, 1);
}
