/*
 * A zero-argument function reference whose kind picks the action that invoke runs. Kind 0 shuts
 * down a ConnectionContext. Kind 2 returns a persisted installation id and creates one if none is
 * stored. Kind 1 and all other kinds read a stored value from a ServiceHandle while holding its
 * lock. Any throwable from these paths, checked or not, leaves invoke unchanged through
 * rethrowUnchecked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import java.util.UUID;

import kotlin.Unit;

public final class PreferenceReadTask extends FunctionReferenceImpl implements Function0 {
    public final byte kind;

    public PreferenceReadTask(Object receiver, byte kind) {
        // The reported reference name and signature depend on kind: 2 gives installationId, 3
        // gives read, and any other kind gives readAccount.
        super(0, receiver, ServiceHandle.class,
                kind == 2 ? "installationId" : kind == 3 ? "read" : "readAccount",
                kind == 2 ? "installationId()Ljava/lang/String;" : kind == 3 ? "read()Ljava/lang/String;" : "readAccount()Ljava/lang/String;",
                0);
        this.kind = kind;
    }

    public PreferenceReadTask(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        // This constructor always produces kind 0, the shutdown path.
        this.kind = 0;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    // Steps run in order: cancel the scope, release the context, then close the
                    // manager's fourth component. A missing scope or manager throws before any
                    // later step runs.
                    ConnectionContext connectionContext = (ConnectionContext) this.receiver;
                    CoroutineScope coroutineScope = connectionContext.coroutineScope;
                    if (coroutineScope == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
                        throw null;
                    }
                    CoroutineScopeKt.cancel(coroutineScope, null);
                    connectionContext.release();
                    SurfaceNodeBuilder connectionManager = connectionContext.connectionManager;
                    if (connectionManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("connectionManager");
                        throw null;
                    }
                    ((AutoCloseable) connectionManager.fourth).close();
                    return Unit.INSTANCE;
                case 1:
                    ServiceHandle accountHandle = (ServiceHandle) this.receiver;
                    synchronized (accountHandle) {
                        return accountHandle.readValue("account");
                    }
                case 2: {
                    ServiceHandle handle = (ServiceHandle) this.receiver;
                    String id;
                    synchronized (handle) {
                        // The read and any write both happen under the handle's lock, so
                        // concurrent calls on one handle get the same id.
                        id = handle.sharedPreferences.getString("installationId", null);
                        if (id == null) {
                            id = UUID.randomUUID().toString();
                            // commit writes synchronously and reports whether it succeeded; a
                            // failed write throws instead of returning an id that was never
                            // stored.
                            if (!handle.sharedPreferences.edit().putString("installationId", id).commit()) {
                                throw new IllegalStateException("Check failed.");
                            }
                        }
                    }
                    return id;
                }
                default:
                    ServiceHandle stateHandle = (ServiceHandle) this.receiver;
                    synchronized (stateHandle) {
                        return stateHandle.readValue("state");
                    }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
