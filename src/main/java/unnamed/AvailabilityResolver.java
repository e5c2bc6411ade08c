/*
 * Serves as a RemoteCall whose accept sends a request to a bound service as a one-way binder
 * transaction. Kind 1 sends RequestParams as code 3, and every other kind sends an
 * IdentityCredentialRequest as code 9. The same class also caches Play services availability codes
 * per required version in a SparseIntArray. getAvailabilityCode casts cache to that array, so it
 * needs an instance from the byte constructor with a kind other than 4. requireContext always ends
 * in an exception.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.util.SparseIntArray;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Kind decides what cache holds: a SparseIntArray from the byte constructor, RequestParams for
 * kind 1, or an IdentityCredentialRequest for the default accept path.
 */
public final class AvailabilityResolver implements RemoteCall {
    public final byte kind;
    public Object cache;

    public AvailabilityResolver(byte kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 4 leaves cache null, so getAvailabilityCode cannot be used on such an instance.
            case 4:
                return;
            default:
                Object availability = GoogleApiAvailabilityLight.getInstance();
                // Starts empty; getAvailabilityCode adds one entry per required version it
                // resolves.
                this.cache = new SparseIntArray();
                return;
        }
    }

    public AvailabilityResolver(GoogleApiBase api, RequestParams requestParams) {
        this.kind = (byte) 1;
        this.cache = requestParams;
    }

    public AvailabilityResolver(Object cache, byte kind) {
        this.kind = kind;
        this.cache = cache;
    }

    /**
     * Never returns normally. It installs a PhenotypeContextFactory if none is set, takes the lock
     * briefly, then throws.
     */
    public final Object requireContext() {
        // The shared factory is installed lazily, before the lock is taken and the exception is
        // thrown.
        if (PhenotypeContextStore.factory == null) {
            PhenotypeContextStore.factory = new PhenotypeContextFactory();
        }
        synchronized (PhenotypeContextStore.lock) {
        }
        throw new IllegalStateException("Must call PhenotypeContext.setContext() first");
    }

    /**
     * The result is the cached code for the exact version, else 0 if any higher version is cached
     * as 0, else a fresh query, and the chosen code is then stored. Example: with cache {20: 0},
     * required 15 returns 0 without a query, while required 25 finds no higher entry and queries
     * the service.
     */
    public final int getAvailabilityCode(Context context, ApiClientBase client) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(client);
        int requiredVersion = client.getRequiredVersion();
        SparseIntArray codes = (SparseIntArray) this.cache;
        int cached;
        synchronized (codes) {
            // -1 serves as the absent marker for a version that has not been resolved yet.
            cached = codes.get(requiredVersion, -1);
        }
        if (cached != -1) {
            return cached;
        }
        SparseIntArray cachedCodes = (SparseIntArray) this.cache;
        // The scan and the store run under one lock, so the stored code is based on the entries
        // the scan saw.
        synchronized (cachedCodes) {
            // Reuse a success (0) already cached for any higher version.
            int code = 0;
            int index = 0;
            while (true) {
                if (index >= cachedCodes.size()) {
                    code = -1;
                    break;
                }
                int version = cachedCodes.keyAt(index);
                if (version > requiredVersion && cachedCodes.get(version) == 0) {
                    break;
                }
                index++;
            }
            if (code == -1) {
                // The service is only queried when no higher version is cached as a success.
                code = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, requiredVersion);
            }
            // Failure codes are stored as well, so later calls for this version return them
            // without querying again.
            cachedCodes.put(requiredVersion, code);
            return code;
        }
    }

    @Override
    public final void accept(Object client, Object completion) {
        switch (this.kind) {
            case 1:
                GmsClientBase serviceClient = (ServiceClient) client;
                TaskCompletionSource completionSource = (TaskCompletionSource) completion;
                CallbackStub callback = new CallbackStub(completionSource, (byte) 1);
                RemoteProxyBase service = (ServiceProxy) serviceClient.getService();
                RequestParams params = (RequestParams) this.cache;
                // This path takes its parcel from the service's createData, while the default path
                // obtains a bare Parcel and writes the interface token itself.
                Parcel request = service.createData();
                request.writeStrongBinder(callback);
                ParcelUtils.writeTyped(request, params);
                // The transaction is one-way, so no reply is read; completionSource is handed only
                // to the callback binder.
                service.transactOneWay(3, request);
                return;
            default:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completion;
                IdentityCredentialRequest credentialRequest = (IdentityCredentialRequest) this.cache;
                GmsClientBase credentialClient = (IdentityCredentialClient) client;
                ResultCallbackStub resultCallback = new ResultCallbackStub(taskCompletionSource, (byte) 0);
                IdentityCredentialService credentialService = (IdentityCredentialService) credentialClient.getService();
                // An empty metadata instance is still written, so the parcel always has this
                // trailing slot after the request.
                ApiMetadata apiMetadata = ApiMetadata.getEmptyInstance();
                Parcel parcel = Parcel.obtain();
                // The interface token goes first, then the callback, the request and the API metadata,
                // sent as code 9.
                parcel.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
                parcel.writeStrongBinder(resultCallback);
                ParcelUtils.writeTyped(parcel, credentialRequest);
                ParcelUtils.writeTyped(parcel, apiMetadata);
                credentialService.transactOneWay(9, parcel);
                return;
        }
    }
}
