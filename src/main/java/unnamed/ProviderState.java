// Stand-in for Firebase components' internal OptionalProvider.EMPTY_PROVIDER, under the name the
// recovered code uses.
package unnamed;

import com.google.firebase.inject.Provider;

public final class ProviderState {
    /** The provider an optional dependency holds until one is set: it provides null. */
    public static final Provider UNSET = () -> null;

    private ProviderState() {
    }
}
