/*
 * Runs one of ten short coroutine bodies, chosen by the kind byte. invoke makes a fresh instance
 * through create, which casts target to the type that kind expects and copies kind, then calls
 * invokeSuspend on that copy with Unit. invokeSuspend never returns a suspension marker: each
 * branch checks the incoming result, does one action on target, and returns Unit, null or a
 * connection snapshot. Any throwable raised in a branch leaves through sneakyThrow unchanged.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Trace;
import android.util.Log;
import android.webkit.CookieManager;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import net.lanrario.onexray.vpn.OneVpnService;

/**
 * One class for ten small suspend bodies selected by kind. The type of target depends on kind: 0
 * CameraSession, 1 StepHost, 2 OneVpnService, 3 CameraOpenState, 4 SessionConfig, 5
 * UseCaseCameraRunner, 6 IBinder, 7 CookieManager, 8 Deferred, and any other value
 * TaskHolder.
 */
public final class CoroutineTask3 extends SuspendLambdaBase implements Function2<Object, Object, Object>
{
	/**
	 * Both create and invokeSuspend switch on this value and treat anything outside 0 to 8 as the
	 * TaskHolder case, which create re-stamps as 9.
	 */
	public final byte kind;

	/**
	 * Declared as Object so one class can serve every kind; a target of the wrong type for its
	 * kind fails with ClassCastException in create or invokeSuspend.
	 */
	public final Object target;

	public CoroutineTask3(Object target, Continuation continuation, byte kind) {
		super(2, continuation);
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Has the same effect as the other constructor with the first two parameters swapped; create
	 * uses it for kinds 1 and 5.
	 */
	public CoroutineTask3(Continuation continuation, Object target, byte kind) {
		super(2, continuation);
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke(Object value, Object continuation) {
		switch (kind) {
			case 0:
				return ((CoroutineTask3) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
			case 1:
				return ((CoroutineTask3) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
			case 2:
				return ((CoroutineTask3) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
			case 3:
				return ((CoroutineTask3) create((Unit) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
			case 4:
				return ((CoroutineTask3) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
			case 5:
				return ((CoroutineTask3) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
			case 6:
				return ((CoroutineTask3) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
			case 7:
				return ((CoroutineTask3) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
			case 8: {
				((CoroutineTask3) create((Unit) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
				return null;
			}
			default:
				return ((CoroutineTask3) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
		}
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		switch (kind) {
			case 0:
				return new CoroutineTask3((CameraSession) this.target, continuation, (byte) 0);
			case 1:
				return new CoroutineTask3(continuation, (StepHost) this.target, (byte) 1);
			case 2:
				return new CoroutineTask3((OneVpnService) this.target, continuation, (byte) 2);
			case 3:
				return new CoroutineTask3((CameraOpenState) this.target, continuation, (byte) 3);
			case 4:
				return new CoroutineTask3((SessionConfig) this.target, continuation, (byte) 4);
			case 5:
				return new CoroutineTask3(continuation, (UseCaseCameraRunner) this.target, (byte) 5);
			case 6:
				return new CoroutineTask3((IBinder) this.target, continuation, (byte) 6);
			case 7:
				return new CoroutineTask3((CookieManager) this.target, continuation, (byte) 7);
			case 8:
				return new CoroutineTask3((Deferred) this.target, continuation, (byte) 8);
		}
		return new CoroutineTask3((TaskHolder) this.target, continuation, (byte) 9);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		try {
			IntrinsicsKt.getCOROUTINE_SUSPENDED();
			switch (kind) {
				case 0: {
					// Each branch starts the same way: a failure carried in result is rethrown
					// before target is touched.
					ResultKt.throwOnFailure(result);
					((CameraSession) this.target).update(true);
					return Unit.INSTANCE;
				}
				case 1: {
					ResultKt.throwOnFailure(result);
					// The controller may not be set yet; with none, nothing is closed.
					CameraRequestController controller = ((StepHost) this.target).requestController;
					if (controller != null) controller.close();
					return Unit.INSTANCE;
				}
				case 2: {
					ResultKt.throwOnFailure(result);
					OneVpnService.refresh((OneVpnService) this.target, false, 2);
					return Unit.INSTANCE;
				}
				case 3: {
					ResultKt.throwOnFailure(result);
					((CameraOpenState) this.target).value = null;
					return Unit.INSTANCE;
				}
				case 4: {
					ResultKt.throwOnFailure(result);
					SessionConfig state = (SessionConfig) this.target;
					// A null target is allowed: the branch then just returns Unit. Otherwise the
					// error listener, if one is set, gets SESSION_ERROR_SURFACE_NEEDS_RESET.
					if (state != null) {
						SessionErrorListener callback = state.errorListener;
						if (callback != null) callback.onError(state, SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET);
					}
					return Unit.INSTANCE;
				}
				case 5: {
					ResultKt.throwOnFailure(result);
					// A runner that is already closed stops here, so nothing below runs against
					// it.
					if (((UseCaseCameraRunner) this.target).closed.get()) {
						if (LogLevelCheck.isLoggable(Log.DEBUG, "CXCP")) Log.d("CXCP", "UseCaseCamera is closed before starting the CameraGraph, skipping setup.");
						return Unit.INSTANCE;
					}

					// prevGraph is read before the config and tracker are pointed at the graph.
					// The start, the listener notices and the surface setup below all use
					// prevGraph.
					CameraGraphImpl prevGraph = ((UseCaseCameraRunner) this.target).graphContext.getCameraGraph();
					UseCaseGraphContext graphContext = ((UseCaseCameraRunner) this.target).graphContext;
					graphContext.graphConfig.graph = graphContext.getCameraGraph();

					CameraStateTracker tracker = graphContext.stateTracker;
					CameraGraphImpl newGraph = graphContext.getCameraGraph();

					// Under the tracker lock, a tracker that is not yet CLOSED is moved through
					// CLOSING and then CLOSED by setState. It then takes the new graph and is left
					// CLOSED.
					synchronized (tracker.lock) {
						if (LogLevelCheck.isLoggable(Log.DEBUG, "CXCP")) Log.d("CXCP", "Camera graph updated from " + tracker.graph + " to " + newGraph);

						GraphState oldState = tracker.state;
						GraphState closedState = GraphState.CLOSED;

						if (oldState != closedState) {
							tracker.setState(GraphState.CLOSING, null);
							tracker.setState(closedState, null);
						}

						tracker.graph = newGraph;
						tracker.state = closedState;
					}

					// A graph whose close flag is already set is not started:
					// Failures.illegalState is called and the branch goes no further.
					if (prevGraph.closed.get()) {
						Failures.illegalState("Cannot start ", prevGraph, " after calling close()");
						return null;
					}

					Trace.beginSection(prevGraph + "#start");
					Log.i("CXCP", "Starting " + prevGraph);

					GraphListenerHub hub = prevGraph.listenerHub;
					hub.getClass();
					Log.d("CXCP", hub + " onGraphStarting");
					// The status becomes STARTING before the listeners are told, and each listener
					// is then called with STARTING in the hub list's order.
					hub.statusFlow.setValue(GraphStatus.STARTING);

					List listeners = (List) hub.listeners;
					Iterator iterator = listeners.iterator();
					while (iterator.hasNext()) {
						ListenerEntry entry = (ListenerEntry) iterator.next();
						entry.listener.onStatusChanged(entry.owner(), GraphStatus.STARTING);
					}

					CameraCloser closer = prevGraph.closer;
					Object lock = closer.lock;
					synchronized (lock) {
						closer.begin();
					}

					Trace.endSection();

					Map streamMap = (Map) ((UseCaseCameraRunner) this.target).graphContext.streamMap.getValue();
					UseCaseCameraRunner runner = (UseCaseCameraRunner) this.target;
					SessionConfigAdapter config = (SessionConfigAdapter) runner.sessionConfigAdapter.getValue();

					SessionConfig session = null;
					// session stays null when the validating builder reports an invalid config,
					// and that skips the surface lookup below.
					if (((ValidatingBuilder) config.validatingBuilder.getValue()).isValid()) {
						session = (SessionConfig) config.sessionConfig.getValue();
					}

					if (session != null) {
						List repeatingSurfaces = Collections.unmodifiableList(session.repeatingCaptureConfig.surfaces);
						repeatingSurfaces.getClass();

						Iterable sessionSurfaces = session.surfaces;
						sessionSurfaces.getClass();

						// First capability that is not already in the output configuration
						DeferrableSurface first = null;
						// Example: with session surfaces [A, B, C] and repeating surfaces [A], the
						// loop picks B. If every surface is repeating, first stays null.
						Iterator surfaceIterator = sessionSurfaces.iterator();
						while (surfaceIterator.hasNext()) {
							Object next = surfaceIterator.next();
							DeferrableSurface surface = (DeferrableSurface) next;
							if (!repeatingSurfaces.contains(surface)) {
								first = (DeferrableSurface) next;
								break;
							}
						}

						DeferrableSurface best = first;
						if (best != null) {
							StreamInfo stream = (StreamInfo) CollectionsKt.first(runner.graphContext.getStreams(CollectionsKt.listOf(best)));
						}
					}

					if (LogLevelCheck.isLoggable(Log.DEBUG, "CXCP")) Log.d("CXCP", "Setting up Surfaces with UseCaseSurfaceManager");

					// Validity is checked again against the adapter's builder. An invalid config
					// only logs an error, and no setup starts.
					boolean canCreate = ((ValidatingBuilder) ((SessionConfigAdapter) ((UseCaseCameraRunner) this.target).sessionConfigAdapter.getValue()).validatingBuilder.getValue()).isValid();
					if (canCreate) {
						SurfaceManager surfaceManager = (SurfaceManager) ((UseCaseCameraRunner) this.target).surfaceManager.getValue();
						surfaceManager.getClass();

						SessionConfigAdapter adapter = (SessionConfigAdapter) ((UseCaseCameraRunner) this.target).sessionConfigAdapter.getValue();
						adapter.getClass();
						streamMap.getClass();

						Job job = null;
						// Under the surface manager's lock, setup may run only once, never after a
						// stop and never while a configured map exists; each broken rule throws
						// IllegalStateException.
						synchronized (surfaceManager.lock) {
							if (surfaceManager.setupJob != null) {
								throw new IllegalStateException("Surfaces should only be set up once!");
							} else if (surfaceManager.stopJob != null) {
								throw new IllegalStateException("Surfaces being setup after stopped!");
							} else if (surfaceManager.configuredSurfaceMap != null) {
								throw new IllegalStateException("Check failed.");
							}

							Object surfacesValue = adapter.surfaces.getValue();
							surfacesValue.getClass();
							List surfaces = (List) surfacesValue;

							setup: {
								try {
									// References are taken on all surfaces first. If any surface
									// is already closed, a task is launched with the adapter and
									// the error, job becomes a deferred already completed with
									// false, and setupJob stays unset.
									SurfaceRefCounts.incrementAll(surfaces);
								} catch (SurfaceClosedException err) {
									if (LogLevelCheck.isLoggable(Log.WARN, "CXCP")) Log.w("CXCP", "Failed to increment DeferrableSurfaces: Surfaces closed");
									CoroutineUtil.launch(surfaceManager.scopeHolder.scope, null, null, new SuspendTaskRunner(adapter, err, null, (byte) 21), 3);
									job = CompletableDeferredKt.CompletableDeferred(false);
									break setup;
								}

								// Otherwise setup runs asynchronously on the manager's scope with
								// prevGraph and streamMap. A completion action built from the
								// surfaces is attached, and the task is stored as setupJob so a
								// second setup throws.
								Deferred task = CoroutineUtil.async(surfaceManager.scopeHolder.scope, null, null, new SurfaceSetupTask(adapter, surfaceManager, surfaces, streamMap, prevGraph, null, (byte) 0), 3);
								job = task;
								job.invokeOnCompletion(new CompletionAction(surfaces, (byte) 25));
								surfaceManager.setupJob = task;
							}
						}

						// Both paths leave job non-null, so the default action is attached to
						// either the setup task or the already finished deferred.
						job.invokeOnCompletion(CompletionActions.DEFAULT);
					} else if (LogLevelCheck.isLoggable(Log.ERROR, "CXCP")) {
						Log.e("CXCP", "Unable to create capture session due to conflicting configurations");
					}

					return Unit.INSTANCE;
				}
				case 6: {
					ResultKt.throwOnFailure(result);
					// Both pooled parcels are recycled in the finally block, whether the
					// transaction succeeds, is rejected or throws.
					Parcel data = Parcel.obtain();
					data.getClass();
					Parcel reply = Parcel.obtain();
					reply.getClass();

					try {
						// Sends transaction code 1 carrying only the interface token. When
						// transact returns false, the reply is never read and control falls
						// through to the rejection exception.
						data.writeInterfaceToken("net.lanrario.onexray.VpnStatus");
						IBinder binder = (IBinder) this.target;
						boolean ok = binder.transact(1, data, reply, 0);
						if (ok) {
							// Rethrows an exception written by the remote side before any field is
							// read.
							reply.readException();

							EnumEntries states = ConnectionState.getEntries();

							int stateCode = reply.readInt();
							// The first int indexes the ConnectionState entries; a code outside
							// their range makes get throw.
							ConnectionState state = (ConnectionState) states.get(stateCode);

							long timestamp = reply.readLong();

							// Optional trailing fields, only read when the reply carries them
							boolean reconnecting = false;
							// Example: a reply holding only the state and the timestamp leaves
							// both flags false and pingMs null. A reply with two extra ints but no
							// trailing long sets only the flags.
							if (reply.dataAvail() >= 4) reconnecting = reply.readInt() != 0;

							boolean waitingForNetwork = false;
							if (reply.dataAvail() >= 4) waitingForNetwork = reply.readInt() != 0;

							Long pingMs = null;
							if (reply.dataAvail() >= 8) {
								long value = reply.readLong();
								pingMs = new Long(value);
								// A negative ping, such as -1, is reported as null rather than as
								// a number.
								if (pingMs.longValue() < 0L) pingMs = null;
							}

							return new ConnectionSnapshot(state, timestamp, reconnecting, waitingForNetwork, pingMs);
						}
					} finally {
						data.recycle();
						reply.recycle();
					}
					throw new IllegalStateException("VPN status query was rejected");
				}
				case 7: {
					ResultKt.throwOnFailure(result);
					((CookieManager) this.target).flush();
					return Unit.INSTANCE;
				}
				case 8: {
					ResultKt.throwOnFailure(result);
					((Deferred) this.target).cancel(null);
					return null;
				}
			}
			// Any kind not matched above lands here, and the TaskHolder's task is run as a
			// Function0.
			ResultKt.throwOnFailure(result);
			((Function0) ((TaskHolder) this.target).task).invoke();
			return Unit.INSTANCE;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T erases to Throwable, so the cast never fails at run time. The declared
		// RuntimeException return is never produced; it only lets callers write throw
		// sneakyThrow(...).
		throw (T) thrown;
	}

}
