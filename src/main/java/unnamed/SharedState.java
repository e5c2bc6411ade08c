/*
 * A singleton holding a shared WeakHashMap, whose entries disappear once their keys become
 * unreachable.
 */
package unnamed;

import java.util.WeakHashMap;

public final class SharedState
{
	public static final SharedState INSTANCE;

	public static final WeakHashMap weakCache;

	static {
		INSTANCE = new SharedState();
		weakCache = new WeakHashMap();
	}

}
