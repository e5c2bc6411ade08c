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
 * kind 1, or a ClientImpl for the default accept path.
 */
public final class AvailabilityResolver implements RemoteCall {
    public final byte kind;
    public Object cache;

    /**
     * Kind 4 leaves cache null. Every other kind gets an empty version-to-code map.
     */
    public AvailabilityResolver(byte b) {
        this.kind = b;
        switch (b) {
            case 4:
                return;
            default:
                Object obj = GoogleApiAvailabilityLight.getInstance();
                this.cache = new SparseIntArray();
                return;
        }
    }

    public AvailabilityResolver(RequestHolderBase requestHolderBase, RequestParams requestParams) {
        this.kind = (byte) 1;
        this.cache = requestParams;
    }

    public AvailabilityResolver(Object cache, byte kind) {
        this.kind = kind;
        this.cache = cache;
    }

    /**
     * Never returns normally. It installs a ContextImpl factory if none is set, takes the lock
     * briefly, then throws.
     */
    public final Object requireContext() {
        if (PhenotypeContextStore.factory == null) {
            PhenotypeContextStore.factory = new ContextImpl();
        }
        synchronized (PhenotypeContextStore.lock) {
        }
        throw new IllegalStateException("Must call PhenotypeContext.setContext() first");
    }

    /**
     * Returns the availability code for the request's required version and caches it per version.
     * A lookup result of -1 means not cached.
     */
    public final int getAvailabilityCode(Context context, RequestBase requestBase) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(requestBase);
        int requiredVersion = requestBase.getRequiredVersion();
        SparseIntArray sparseIntArray = (SparseIntArray) this.cache;
        int cached;
        synchronized (sparseIntArray) {
            cached = sparseIntArray.get(requiredVersion, -1);
        }
        if (cached != -1) {
            return cached;
        }
        SparseIntArray sparseIntArray2 = (SparseIntArray) this.cache;
        synchronized (sparseIntArray2) {
            // Reuse a success (0) already cached for any higher version.
            int i = 0;
            int i2 = 0;
            while (true) {
                if (i2 >= sparseIntArray2.size()) {
                    i = -1;
                    break;
                }
                int keyAt = sparseIntArray2.keyAt(i2);
                // Success at a higher version counts for this one. Example: with {12: 0} cached
                // and version 10 required, 0 is returned with no lookup.
                if (keyAt > requiredVersion && sparseIntArray2.get(keyAt) == 0) {
                    break;
                }
                i2++;
            }
            if (i == -1) {
                // Computed while the lock is held, so concurrent callers on this cache run one at
                // a time.
                i = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, requiredVersion);
            }
            // Non-zero results are stored too, so a failure is also returned from cache later.
            sparseIntArray2.put(requiredVersion, i);
            return i;
        }
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        switch (this.kind) {
            case 1:
                RequestHolder holder = (ServiceClient) obj;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) obj2;
                CallbackStub callback = new CallbackStub(taskCompletionSource2, (byte) 1);
                RemoteProxyBase service = (ServiceStub) holder.getService();
                RequestParams params = (RequestParams) this.cache;
                // Writes the callback binder, then the typed params, and sends them one-way as
                // code 3. The result arrives only through the callback.
                Parcel request = service.createData();
                int i2 = ParcelUtils.marker;
                request.writeStrongBinder(callback);
                ParcelUtils.writeTyped(request, params);
                service.transactOneWay(3, request);
                return;
            default:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
                ClientImpl client = (ClientImpl) this.cache;
                RequestHolder credentialHolder = (IdentityCredentialClient) obj;
                ResultCallbackStub resultCallback = new ResultCallbackStub(taskCompletionSource, (byte) 0);
                IdentityCredentialService credentialService = (IdentityCredentialService) credentialHolder.getService();
                ContextBinder contextBinder = ContextBinders.create();
                ClientBinder binder = (ClientBinder) credentialService;
                Parcel parcel = Parcel.obtain();
                // The interface token goes first, then the callback, client and context binder,
                // sent as code 9.
                parcel.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
                int i = ParcelUtils.marker;
                parcel.writeStrongBinder(resultCallback);
                ParcelUtils.writeTyped(parcel, client);
                ParcelUtils.writeTyped(parcel, contextBinder);
                binder.transactOneWay(9, parcel);
                return;
        }
    }
}
