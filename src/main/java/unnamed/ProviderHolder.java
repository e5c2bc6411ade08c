// Stand-in for Firebase components' internal OptionalProvider, with the members the recovered code
// uses.
package unnamed;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class ProviderHolder {
    /** The provider, or ProviderState.UNSET until one is set. */
    public volatile Provider delegate = ProviderState.UNSET;
    /** The handler waiting for the provider; guarded by this. */
    public Deferred.DeferredHandler handler;
}
