package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * A library internal not identified: what PreferenceReadTask kind 0 shuts down (its scope, then
 * release, then its connection manager's resource), with the members that code uses.
 */
public abstract class ConnectionContext {
    public CoroutineScope coroutineScope;
    public SurfaceNodeBuilder connectionManager;

    public abstract void release();
}
