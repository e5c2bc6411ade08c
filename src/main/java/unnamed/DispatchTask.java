/*
 * A Runnable that performs one of nineteen behaviours when run, chosen by kind: cases 0 to 17 plus
 * a default for every other byte value. owner and payload carry the objects each behaviour needs,
 * and they are cast to the types that kind expects, so a mismatched pair fails with
 * ClassCastException when run. The behaviours cover future completion callbacks, provider
 * injection, work scheduling and constraint tracking, draining a task queue, loader result
 * delivery, connection and sign-in results, and task listener and continuation dispatch. Most
 * listener dispatches read the listener under its holder's lock, so a listener cleared under that
 * lock is skipped.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.job.JobParameters;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.work.Logger;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.constraints.WorkConstraintsTrackerKt;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Uninterruptibles;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.mlkit.common.sdkinternal.zzg;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.Job;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run. Only kind 0 changes toString.
     */
    public final byte kind;
    /**
     * Not final because kind 6 replaces it with each runnable it polls from the queue.
     */
    public Object payload;
    public final Object owner;

    public DispatchTask(Object payload, Object owner, byte kind) {
        // Parameter order is payload, then owner.
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * owner is the work and payload is the holder whose release is called afterwards.
     */
    private final void runAndRelease() {
        try {
            Runnable runnable = (Runnable) this.owner;
            runnable.run();
        } finally {
            // Release happens in finally, under the holder's lock, even when run throws.
            synchronized (((ReleaseHolder) this.payload).lock) {
                ((ReleaseHolder) this.payload).release();
            }
        }
    }

    private final void trackConstraints() {
        SystemForegroundDispatcher foregroundDispatcher = (SystemForegroundDispatcher) this.owner;
        WorkRegistry processor = foregroundDispatcher.workManager.processor;
        String workId = (String) this.payload;
        WorkSpec spec = null;

        // The processor lock is held only for the lookup and the dispatcher lock is taken after it, so
        // this method never holds both at once.
        synchronized (processor.lock) {
            WorkerWrapper wrapper = processor.findById(workId);
            if (wrapper != null) {
                spec = wrapper.getWorkSpec();
            }
        }

        // A missing wrapper or a spec whose constraints equal Constraints.NONE is not tracked at
        // all.
        if (spec != null && !Intrinsics.areEqual(androidx.work.Constraints.NONE, spec.constraints)) {
            synchronized (foregroundDispatcher.lock) {
                // Both maps are updated under lock and keyed by the same id, so workSpecById
                // and trackedWorkSpecs stay in step.
                foregroundDispatcher.workSpecById.put(WorkSpecKt.generationalId(spec), spec);
                CoroutineDispatcher workDispatcher = (CoroutineDispatcher) foregroundDispatcher.taskExecutor.getTaskCoroutineDispatcher();
                Job job = WorkConstraintsTrackerKt.listen(foregroundDispatcher.constraintsTracker, spec, workDispatcher, foregroundDispatcher);
                // The Job returned by listen is kept under the same generational id, so the
                // tracking can be looked up later by that id.
                foregroundDispatcher.trackedWorkSpecs.put(WorkSpecKt.generationalId(spec), job);
            }

        }
    }

    private final void notifyFailure() {
        ListenerHolder holder = (ListenerHolder) this.owner;
        synchronized (holder.lock) {
            OnFailureListener listener = (OnFailureListener) holder.listener;
            if (listener != null) {
                // Read inside the lock, so no exception is fetched once the listener has been
                // cleared.
                Exception exception = ((Task) this.payload).getException();
                // A task that reached its failure listener must carry an exception, and a null one
                // fails here.
                Preconditions.checkNotNull(exception);
                listener.onFailure(exception);
            }
        }
    }

    /**
     * A null listener drops the result.
     */
    private final void notifySuccess() {
        ListenerHolder holder = (ListenerHolder) this.owner;
        synchronized (holder.lock) {
            Object result = ((Task) this.payload).getResult();
            // getResult is called even when the listener is null.
            if (holder.listener != null) ((OnSuccessListener) holder.listener).onSuccess(result);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        Task continuationTask;
        switch (this.kind) {
            case 0:
                CompletionCallback completer = (CompletionCallback) this.owner;
                Object future = this.payload;
                Object value;
                try {
                    // getDone requires a completed future. A cancelled future throws
                    // CancellationException, a RuntimeException, so it also ends at onFailure.
                    value = Futures.getDone((ListenableFuture) future);
                } catch (ExecutionException e) {
                    // Reports the cause of the ExecutionException, or the exception itself when it
                    // has no cause.
                    Throwable nextOrSelf = e.getCause();
                    if (nextOrSelf == null) {
                        nextOrSelf = e;
                    }
                    completer.onFailure(nextOrSelf);
                    return;
                } catch (RuntimeException e) {
                    completer.onFailure(e);
                    return;
                } catch (Error e) {
                    completer.onFailure(e);
                    return;
                }
                completer.onSuccess(value);
                return;
            // Cancellation cancels the completer without interrupting it. The finally clears
            // inputFuture on every path, including uncaught exceptions. A null callback drops the
            // outcome.
            case 1:
                TaskCompleter chainingFuture = (TaskCompleter) this.owner;
                try {
                    Object inputValue = Uninterruptibles.getUninterruptibly((ListenableFuture) this.payload);
                    CompletionCallback callback = chainingFuture.callback;
                    if (callback != null) {
                        callback.onSuccess(inputValue);
                    }
                } catch (CancellationException e) {
                    chainingFuture.cancel(false);
                } catch (ExecutionException e) {
                    // The cause is passed on even if null.
                    Throwable cause = e.getCause();
                    CompletionCallback failureCallback = chainingFuture.callback;
                    if (failureCallback != null) {
                        failureCallback.onFailure(cause);
                    }
                } finally {
                    chainingFuture.inputFuture = null;
                }
                return;
            // Only the first provide takes effect and later calls only log. The waiting handler
            // is swapped out under the holder lock. getClass() throws NullPointerException if none
            // was waiting.
            case 2:
                ProviderHolder holder = (ProviderHolder) this.payload;
                Provider provider = (Provider) this.owner;
                // The check reads delegate outside the lock. The swap below happens under it.
                if (holder.delegate == ProviderState.UNSET) {
                    Deferred.DeferredHandler handler;
                    synchronized (holder) {
                        handler = holder.handler;
                        holder.handler = null;
                        holder.delegate = provider;
                    }
                    handler.getClass();
                } else {
                    Failures.illegalState("provide() can be called only once.");
                }
                return;
            // While values is null the provider is parked in providers. Otherwise its value is
            // collected immediately, with get() called under the set's lock.
            case 3:
                ValueCollector lazySet = (ValueCollector) this.payload;
                Provider valueProvider = (Provider) this.owner;
                synchronized (lazySet) {
                    if (lazySet.values == null) {
                        lazySet.providers.add(valueProvider);
                    } else {
                        // get() runs while the set is locked, so other callers wait for the
                        // provider.
                        lazySet.values.add(valueProvider.get());
                    }
                }
                return;
            case 4:
                Logger logger = Logger.get();
                String tag = DelayedWorkScheduler.TAG;
                WorkSpec spec = (WorkSpec) this.payload;
                // Logs the work id before passing the spec to the immediate scheduler.
                logger.info(tag, "Scheduling work " + spec.id);
                ((DelayedWorkScheduler) this.owner).immediateScheduler.schedule(spec);
                return;
            case 5:
                ((JobInfoSchedulerService) this.payload).jobFinished((JobParameters) this.owner, false);
                return;
            case 6:
                try {
                    // Counts tasks run since the last yield.
                    int count = 0;
                    while (true) {
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Throwable e) {
                            // Each task's exception is handed to the coroutine exception handler,
                            // so one failing task does not stop the drain.
                            CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, e);
                        }
                        TaskQueue queue = (TaskQueue) this.owner;
                        Runnable next = queue.poll();
                        if (next == null) {
                            return;
                        }
                        this.payload = next;
                        // The yield check runs after every 16th poll. For example, once 16 tasks
                        // have run and another is waiting, this task re-dispatches itself if the
                        // dispatcher requires it.
                        if (++count >= 16) {
                            if (DispatchUtil.isDispatchNeeded(queue.dispatcher, queue)) {
                                // Force queuing the remaining tasks and yield the thread
                                DispatchUtil.dispatch(queue.dispatcher, queue, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable th) {
                    TaskQueue queue = (TaskQueue) this.owner;
                    synchronized (queue.lock) {
                        // Only an exception escaping the loop itself, for example from poll or
                        // dispatch, decrements the active count, and it is then rethrown.
                        TaskQueue.activeCountUpdater.decrementAndGet(queue);
                    }
                    throw th;
                }
            // A load task acts only while it is the loader's task or cancelling task, and stale ones
            // are just marked FINISHED. A cancelled task never reaches the listener but still
            // frees the cancelling slot and runs the pending task.
            case 7:
                LoadTask loadTask = (LoadTask) this.owner;
                Object deliveredValue = this.payload;
                boolean isCancelled = loadTask.cancelled.get();
                AsyncTaskLoader loader = loadTask.loader;
                if (!isCancelled) {
                    if (loader.task != loadTask) {
                        if (loader.cancellingTask == loadTask) {
                            SystemClock.uptimeMillis();
                            loader.cancellingTask = null;
                            loader.executePendingTask();
                        }
                    } else if (!loader.abandoned) {
                        SystemClock.uptimeMillis();
                        loader.task = null;
                        DeliveryListener currentListener = loader.listener;
                        if (currentListener != null) {
                            // On the main looper deliverMain is used, and on any other thread
                            // deliverBackground is used.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                currentListener.deliverMain(deliveredValue);
                            } else {
                                currentListener.deliverBackground(deliveredValue);
                            }
                        }
                    }
                } else if (loader.cancellingTask == loadTask) {
                    SystemClock.uptimeMillis();
                    loader.cancellingTask = null;
                    loader.executePendingTask();
                }
                // Every path ends here, including a stale task that delivered nothing.
                loadTask.status = DeliveryStatus.FINISHED;
                return;
            case 8:
                ((CancellableContinuation) this.owner).resumeUndispatched((ExecutorCoroutineDispatcher) this.payload, Unit.INSTANCE);
                return;
            case 9:
                runAndRelease();
                return;
            case 10:
                trackConstraints();
                return;
            case 11:
                ((FrameLayout) this.payload).postDelayed((Runnable) this.owner, 128L);
                return;
            case 12:
                ConnectionResult connectionResult = (ConnectionResult) this.payload;
                ServiceBinding connection = (ServiceBinding) this.owner;
                ClientRegistry registry = connection.registry;
                Api.Client client = connection.client;
                ClientEntry entry = (ClientEntry) registry.clients.get(connection.clientKey);
                // A result for a client key no longer registered is ignored.
                if (entry != null) {
                    if (connectionResult.getErrorCode() == ConnectionResult.SUCCESS) {
                        connection.connected = true;
                        // When the client requires sign-in, the remote service is requested only if
                        // sign-in has stored an account accessor.
                        if (client.requiresSignIn()) {
                            if (connection.connected) {
                                IAccountAccessor storedAccessor = connection.accountAccessor;
                                if (storedAccessor != null) {
                                    // If no accessor has been stored yet, the request waits for
                                    // the sign-in result in kind 13, which stores the accessor and
                                    // scopes.
                                    client.getRemoteService(storedAccessor, connection.scopes);
                                }
                            }
                        } else {
                            try {
                                Set scopes = Collections.EMPTY_SET;
                                if (client.requiresSignIn()) {
                                    scopes = client.getScopesForConnectionlessNonSignIn();
                                }
                                client.getRemoteService(null, scopes);
                            } catch (SecurityException e) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                client.disconnect("Failed to get service from broker.");
                                // A broker SecurityException disconnects the client and is
                                // reported as DEVELOPER_ERROR.
                                entry.onConnectFailed(new ConnectionResult(ConnectionResult.DEVELOPER_ERROR), null);
                            }
                        }
                    } else {
                        // Any non-success code is passed to the entry unchanged.
                        entry.onConnectFailed(connectionResult, null);
                    }
                }
                return;
            // The sign-in client is disconnected on every path that returns normally.
            case 13:
                SignInCallback coordinator = (SignInCallback) this.owner;
                SignInResponse response = (SignInResponse) this.payload;
                ConnectionResult status = response.status;
                if (status.getErrorCode() == ConnectionResult.SUCCESS) {
                    ResolveAccountResponse resolveResponse = response.resolveResult;
                    Preconditions.checkNotNull(resolveResponse);
                    ConnectionResult resolveStatus = resolveResponse.status;
                    if (resolveStatus.getErrorCode() == ConnectionResult.SUCCESS) {
                        IAccountAccessor accountAccessor = null;
                        ServiceBinding signInConnection = coordinator.serviceBinding;
                        IBinder binder = resolveResponse.binder;
                        if (binder != null) {
                            int version = ClientVersion.version;
                            // Uses the in-process implementation when the binder is local,
                            // otherwise wraps it in a proxy through Stub.asInterface.
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (localInterface instanceof IAccountAccessor) {
                                accountAccessor = (IAccountAccessor) localInterface;
                            } else {
                                accountAccessor = IAccountAccessor.Stub.asInterface(binder);
                            }
                        }
                        Set scopes = coordinator.scopes;
                        signInConnection.getClass();
                        if (accountAccessor == null || scopes == null) {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            // A missing accessor or missing scopes is reported as
                            // SIGN_IN_REQUIRED.
                            signInConnection.failWith(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
                        } else {
                            // Stored on the binding so kind 12 can use them when the connection
                            // completes later.
                            signInConnection.accountAccessor = accountAccessor;
                            signInConnection.scopes = scopes;
                            // If the binding is already connected, the remote service is requested
                            // now.
                            if (signInConnection.connected) {
                                signInConnection.client.getRemoteService(accountAccessor, scopes);
                            }
                        }
                    } else {
                        String statusText = String.valueOf(resolveStatus);
                        Exception trace = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: " + statusText, trace);
                        coordinator.serviceBinding.failWith(resolveStatus);
                        coordinator.signInClient.disconnect();
                        return;
                    }
                } else {
                    coordinator.serviceBinding.failWith(status);
                }
                coordinator.signInClient.disconnect();
                return;
            // The continuation receives the task itself. A RuntimeExecutionException with an
            // Exception cause reports that cause, and a null returned task is reported as
            // NullPointerException.
            case 14:
                ListenerHolder continuationListener = (ListenerHolder) this.owner;
                TaskCompletionSource completionSource = (TaskCompletionSource) continuationListener.listener;
                try {
                    // lock here holds the continuation and listener holds the TaskCompletionSource
                    // that receives its outcome.
                    continuationTask = (Task) ((zzg) continuationListener.lock).then((Task) this.payload);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        completionSource.setException((Exception) e.getCause());
                        return;
                    }
                    completionSource.setException(e);
                    return;
                } catch (Exception e) {
                    completionSource.setException(e);
                    return;
                }
                if (continuationTask == null) {
                    continuationListener.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                Executor executor = TaskExecutors.DIRECT;
                // With the direct executor the holder is notified on whatever thread completes the
                // returned task, and it passes that outcome on.
                continuationTask.addOnCanceledListener(executor, continuationListener);
                continuationTask.addOnFailureListener(executor, continuationListener);
                continuationTask.addOnSuccessListener(executor, continuationListener);
                return;
            case 15:
                ListenerHolder completeListener = (ListenerHolder) this.owner;
                synchronized (completeListener.lock) {
                    OnCompleteListener listener = (OnCompleteListener) completeListener.listener;
                    Task completedTask = (Task) this.payload;
                    // Called under the holder's lock. A cleared listener means the completion is
                    // skipped.
                    if (listener != null) listener.onComplete(completedTask);
                }
                return;
            case 16:
                notifyFailure();
                return;
            case 17:
                notifySuccess();
                return;
            default:
                ListenerHolder successTaskListener = (ListenerHolder) this.owner;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) successTaskListener.listener;
                try {
                    // getResult throws RuntimeExecutionException when the source task failed, and
                    // its Exception cause is forwarded as the failure.
                    continuationTask = ((SuccessContinuation) successTaskListener.lock).then(((Task) this.payload).getResult());
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        successTaskListener.onFailure((Exception) e.getCause());
                        return;
                    } else {
                        taskCompletionSource.setException(e);
                        return;
                    }
                } catch (CancellationException e) {
                    // A cancelled continuation cancels the holder instead of failing it.
                    successTaskListener.cancel();
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
                if (continuationTask == null) {
                    // Unlike kind 14, which reports a null task through the holder, this sets the
                    // exception directly on the completion source.
                    taskCompletionSource.setException(new NullPointerException("Continuation returned null"));
                    return;
                }
                Executor executor2 = TaskExecutors.DIRECT;
                // The same three listeners as in kind 14 chain the returned task's outcome onward.
                continuationTask.addOnCanceledListener(executor2, successTaskListener);
                continuationTask.addOnFailureListener(executor2, successTaskListener);
                continuationTask.addOnSuccessListener(executor2, successTaskListener);
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                // Only kind 0 gives a custom string, and it includes the completion callback.
                return DispatchTask.class.getSimpleName() + "," + ((CompletionCallback) this.owner);
            default:
                return super.toString();
        }
    }

    /**
     * Sets the same fields as the first constructor but takes owner first. The boolean only picks
     * this overload and is not stored.
     */
    public DispatchTask(Object owner, Object payload, byte kind, boolean ownerFirst) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

}
