// Stand-in for Play services base's internal GoogleApiManager service-binding callback (zabs), with
// the members the recovered code uses.
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public abstract class ServiceBinding {
    public final ClientRegistry registry;
    public final Api.Client client;
    /** The key of the client's entry in registry.clients. */
    public final Object clientKey;
    /** True once the service binding has been reported successful. */
    public boolean connected;
    /** Stored by sign-in, with its scopes. */
    public IAccountAccessor accountAccessor;
    public Set scopes;

    protected ServiceBinding(ClientRegistry registry, Api.Client client, Object clientKey) {
        this.registry = registry;
        this.client = client;
        this.clientKey = clientKey;
    }

    /** Reports a failed sign-in to the client's entry. */
    public abstract void failWith(ConnectionResult result);
}
