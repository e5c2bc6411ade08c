/*
 * Runs one of seven coroutine bodies, picked by kind. The bodies are: waiting for a camera
 * backend's cameras to close and then queueing a close-all request; emitting a data store's value
 * and then its updates; feeding a shared flow according to a SharingStarted policy; sending a
 * connect or disconnect command and awaiting it; flushing diagnostics on each channel message;
 * answering a Flutter app-update method call; and starting a worker. invoke calls create to build
 * a fresh instance holding the captured objects, then starts invokeSuspend on it. Across
 * suspensions a body keeps live locals in receiver and secondary and its resume point in label,
 * and reads them back when resumed.
 */
package unnamed

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.Logger
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.util.Log
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong

/**
 * Several suspend lambda bodies merged into one class: [kind] selects the body,
 * [label] holds the point at which a suspended body resumes.
 */
class CoroutineTask : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
  /**
   * Resume point of the running body, 0 before the first step. A value that no branch of the
   * chosen kind handles ends in Failures.illegalState.
   */
  var label: Byte = 0

  /**
   * For kinds 2, 3, 5 and 6 this is a captured object that create copies. Kinds 0, 1 and 4 use it
   * to save a local, an iterator or the loaded state, before suspending.
   */
  var receiver: Any? = null

  /**
   * Kinds 1 and 4 receive invoke's first argument here, a collector or a scope. Kind 0 saves the
   * current camera here. The other kinds hold a captured object.
   */
  var secondary: Any? = null

  /**
   * The object each body works on. It is set once by a constructor and passed on by create.
   */
  val payload: Any?

  val kind: Byte

  /**
   * Each branch builds a new instance and starts it with a successful Unit result, so the new body
   * begins at label 0. The first argument is cast to a FlowCollector for kind 1 and to a
   * CoroutineScope otherwise.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
    1.toByte() -> (create(p1 as FlowCollector<*>, p2 as Continuation<*>) as CoroutineTask).invokeSuspend(Result.success<Any?>(Unit))
    4.toByte() -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as CoroutineTask).invokeSuspend(Result.success<Any?>(Unit))
    else -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as CoroutineTask).invokeSuspend(Result.success<Any?>(Unit))
  }

  /**
   * Builds the instance that actually runs, so repeated invokes never share label or saved locals.
   * value is kept, in secondary, only by kinds 1 and 4.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (kind) {
    0.toByte() -> CoroutineTask(payload as CameraBackend, completion, 0.toByte())
    1.toByte() -> CoroutineTask(payload as DataStoreImpl, completion, 1.toByte()).also { it.secondary = value }
    2.toByte() -> CoroutineTask(receiver as SharingStarted, secondary as Flow<*>, payload as MutableSharedFlow<*>, completion, 2.toByte())
    3.toByte() -> CoroutineTask(receiver as StatusProvider, secondary as ConnectionState, payload as CommandSender, completion, 3.toByte())
    4.toByte() -> CoroutineTask(payload as DiagnosticsUploader, completion, 4.toByte()).also { it.secondary = value }
    5.toByte() -> CoroutineTask(receiver as AppUpdateManager, secondary as MethodCall, payload as MethodChannel.Result, completion, 5.toByte())
    else -> CoroutineTask(receiver as WorkerWrapperFields, secondary as ListenableWorker, payload as ForegroundUpdater, completion, 6.toByte())
  }

  /**
   * On entry and on every resume, each branch calls result.getOrThrow(), so a failure from the
   * awaited call is rethrown here before any further step.
   */
  override fun invokeSuspend(result: Result<Any?>): Any? {
    when (kind) {
      0.toByte() -> {
        val suspended = COROUTINE_SUSPENDED
        var iterator: Iterator<*>
        var camera: CameraHandle? = null
        var awaitResult: Any? = null
        var resumed: Boolean
        when (label.toInt()) {
          0 -> {
            result.getOrThrow()
            val backend = payload as CameraBackend
            // The camera collection is read under backend.lock. Iteration then runs on that value
            // outside the lock, across suspensions.
            val cameras = synchronized(backend.lock) {
              backend.cameras
            }
            iterator = cameras.iterator()
            resumed = false
          }
          // Resumed after awaitClosed. The iterator and camera come back from receiver and
          // secondary, and the result is the Boolean to report.
          1 -> {
            camera = secondary as CameraHandle
            iterator = receiver as Iterator<*>
            awaitResult = result.getOrThrow()
            resumed = true
          }
          // Resumed after the close-all request's done signal. Shutdown is finished.
          2 -> {
            result.getOrThrow()
            return Unit
          }
          else -> {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        // Each pass either reports the last await result or moves to the next camera. With no
        // cameras left, it completes the scope job and queues one close-all request.
        while (true) {
          if (resumed) {
            // A false result only logs a warning. Shutdown still goes on to the next camera.
            if (!(awaitResult as Boolean)) {
              Log.w("CXCP", "Failed to await closure from $camera!")
            }
            resumed = false
            continue
          }
          if (!iterator.hasNext()) {
            Log.d("CXCP", "Camera2Backend#shutdownAsync: Closing all cameras (if any)")
            val cameraManager = (payload as CameraBackend).cameraManager
            val job = cameraManager.controller.scope.job
            job.complete(Unit)
            val request = CloseAllRequest()
            val done = request.done
            // trySend does not suspend. If the queue rejects the request, done is completed here,
            // so the await below returns at once instead of waiting on a request nobody handles.
            if ((cameraManager.requestQueue.channel as SendChannel<Any?>).trySend(request).isFailure) {
              Log.e("CXCP", "Camera close all request failed!")
              done.complete(Unit)
            }
            // Cleared so the finished body no longer holds the iterator and last camera.
            receiver = null
            secondary = null
            label = 2
            if (done.await(this) === suspended) {
              return suspended
            }
            return Unit
          }
          camera = iterator.next() as CameraHandle
          Log.d("CXCP", "Camera2Backend#shutdownAsync: Awaiting closure from $camera")
          // Saved before suspending, because locals are lost when invokeSuspend returns the
          // suspended marker.
          receiver = iterator
          secondary = camera
          label = 1
          awaitResult = camera.awaitClosed(this)
          if (awaitResult === suspended) {
            return suspended
          }
          resumed = true
        }
      }
      1.toByte() -> {
        val dataStore = payload as DataStoreImpl
        val suspended = COROUTINE_SUSPENDED
        val collector: FlowCollector<Any?>
        val loaded: DataLoaded
        // Label 0 reads the store, label 1 resumes after the read, label 2 after the first emit,
        // and label 3 after the update stream ends.
        when (label.toInt()) {
          0, 1 -> {
            val readResult: Any?
            if (label.toInt() == 0) {
              result.getOrThrow()
              // Kept in secondary so the collector survives the read's suspension.
              collector = secondary as FlowCollector<Any?>
              secondary = collector
              label = 1
              // The data is read on dataStore.scope's context. Only DataLoaded continues:
              // FailedState rethrows its cause, DataClosed ends with Unit, and DataPending
              // or DataUninitialized is an illegal state.
              readResult = Coroutines.switchContext(dataStore.scope.coroutineContext, ReadDataBlock(dataStore, null, 1.toByte()), this)
              if (readResult === suspended) {
                return suspended
              }
            } else {
              collector = secondary as FlowCollector<Any?>
              readResult = result.getOrThrow()
            }
            val state = readResult as ResultState
            if (state !is DataLoaded) {
              if (state !is DataUninitialized) {
                if (state is FailedState) {
                  throw state.cause
                }
                if (state is DataClosed) {
                  return Unit
                }
                if (state is DataPending) {
                  Failures.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                  return null
                }
                Failures.noWhenBranch()
                return null
              }
              Failures.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
              return null
            }
            // Collector and loaded state are saved before emit, because label 2 restores both from
            // secondary and receiver.
            loaded = state
            val value = loaded.value
            secondary = collector
            receiver = loaded
            label = 2
            if (collector.emit(value, this) === suspended) {
              return suspended
            }
          }
          // Resumed after the first value was emitted. The update pipeline below is then built
          // from the restored state.
          2 -> {
            loaded = receiver as DataLoaded
            collector = secondary as FlowCollector<Any?>
            result.getOrThrow()
          }
          3 -> {
            result.getOrThrow()
            return Unit
          }
          else -> {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        // The pipeline wraps the cache's state flow in order: FlowStartBlock, the MergedLambda
        // step, a transform filtered by a block holding the loaded state, a distinct step, and
        // CompletionBlock.
        val stateFlow = dataStore.inMemoryCache.flow as StateFlow<*>
        val startBlock = FlowStartBlock(dataStore, null, 5.toByte())
        val started = FlowOperator(startBlock, stateFlow, 1.toByte())
        val mergeStep = MergedLambda(2, null, 3.toByte())
        val merged = FlowOperator(started, mergeStep, 4.toByte())
        val filterBlock = SuspendTaskRunner(loaded, null, 7.toByte()) as suspend (Any?) -> Boolean
        val transformed = TransformFlow(merged, filterBlock, 0.toByte())
        val distinct = DistinctFlow(transformed, 0.toByte())
        val completionBlock = CompletionBlock(dataStore, null)
        val updates = FlowOperator(distinct, completionBlock, 0.toByte())
        secondary = null
        receiver = null
        // Label 3 is set before collecting, so a resume after the stream ends simply returns Unit.
        label = 3
        // A ThrowingCollector fails at once with its stored error instead of collecting anything.
        if (collector is ThrowingCollector) {
          throw collector.error
        }
        if (updates.collect(collector, this) === suspended) {
          return suspended
        }
        return Unit
      }
      // Eagerly collects upstream into shared at once. Lazily waits for the subscription count to
      // pass a predicate, then collects. Any other policy runs collection through commands
      // computed from the subscription count.
      2.toByte() -> {
        val upstream = secondary as Flow<Any?>
        val shared = payload as MutableSharedFlow<Any?>
        val suspended = COROUTINE_SUSPENDED
        when (label.toInt()) {
          0 -> {
            result.getOrThrow()
            val started = receiver as SharingStarted
            // Identity checks work here because SharingStarted.Eagerly and SharingStarted.Lazily
            // are single shared instances.
            if (started === SharingStarted.Eagerly) {
              label = 1
              if (upstream.collect(shared, this) === suspended) {
                return suspended
              }
              return Unit
            }
            if (started !== SharingStarted.Lazily) {
              // Subscription counts go through commandBlock and the MergedLambda step, and
              // repeated commands are dropped. Each remaining command is handed via MapLatestBlock
              // to collectBlock. The result is collected by a no-op collector, so only its side
              // effects count.
              val counts: StateFlow<Int> = shared.subscriptionCount
              val commandBlock = CommandFlowBlock(started, null)
              val context = EmptyCoroutineContext
              val overflow = BufferOverflow.SUSPEND
              val commands = BufferedFlow(commandBlock, counts, context, Channel.BUFFERED, overflow)
              val commandStep = MergedLambda(2, null, 5.toByte())
              val distinctCommands = TransformFlow(commands, commandStep, 0.toByte()).distinctUntilChanged().distinctUntilChanged()
              val collectBlock = LatestCollectBlock(upstream, shared, null, 8.toByte())
              // Label 4 marks this collection; resuming there just ends the body.
              label = 4
              val latest = MapLatestBlock(collectBlock, null)
              val outcome = BufferedFlow(latest, distinctCommands, context, Channel.BUFFERED, overflow).buffer(0).collect(NoOpCollector.INSTANCE, this)
              if (outcome === suspended) {
                return suspended
              }
              return Unit
            }
            val counts: StateFlow<Int> = shared.subscriptionCount
            label = 2
            // Suspends until counts yields a value that PositiveCountPredicate accepts. Resuming
            // at label 2 then falls through to the collect below.
            if (FlowSearch.first(counts, PositiveCountPredicate(2, null), this) === suspended) {
              return suspended
            }
          }
          // Each of these labels follows a collection that has ended, so the body returns Unit.
          1, 3, 4 -> {
            result.getOrThrow()
            return Unit
          }
          2 -> result.getOrThrow()
          else -> {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        // Reached only on the Lazily path, directly or after resuming at label 2.
        label = 3
        if (upstream.collect(shared, this) === suspended) {
          return suspended
        }
        return Unit
      }
      // The current state is queried first, which may suspend (label 1). The command is then sent
      // and awaited with a timeout (label 2). The body returns target, or DISCONNECTED on the
      // shortcut below.
      3.toByte() -> {
        val sender = payload as CommandSender
        val target = secondary as ConnectionState
        val provider = receiver as StatusProvider
        val suspended = COROUTINE_SUSPENDED
        when (label.toInt()) {
          0, 1 -> {
            val queried: Any?
            if (label.toInt() == 0) {
              result.getOrThrow()
              label = 1
              queried = suspend { provider.currentState() }.startCoroutineUninterceptedOrReturn(this)
              if (queried === suspended) {
                return suspended
              }
            } else {
              queried = result.getOrThrow()
            }
            // Checked once the query is back: nothing suspends from here until job is set, so two
            // commands whose queries overlap cannot both pass.
            if (provider.job != null) {
              Failures.illegalState("A VPN command is already running")
              return null
            }
            val current = queried as ConnectionState
            // The four observed-transition flags are reset before every command, including the
            // shortcut below.
            provider.sawConnecting = false
            provider.sawConnected = false
            provider.sawDisconnecting = false
            provider.sawFailure = false
            val disconnected = ConnectionState.DISCONNECTED
            // Already disconnected and asked to disconnect: it records a stop stamp, counts the
            // stop and sends it. It then returns without setting job or waiting. If send reports
            // false, stopStamp is restored before throwing.
            if (target == disconnected && current == disconnected) {
              val previousStop = provider.stopStamp
              val stamp = provider.lastTimestamp
              provider.stopStamp = stamp
              provider.stopCount++
              if (!(sender.send(stamp) as Boolean)) {
                provider.stopStamp = previousStop
                throw IllegalStateException(VpnStatusHolder.lastError ?: "Could not stop VPN")
              }
              return disconnected
            }
            // The body only awaits this deferred. Nothing in this method completes it.
            val command = CompletableDeferred<Unit>()
            // job stays set until the command ends. The check above rejects a second
            // command meanwhile, so every exit path (both catch blocks and the normal end) clears
            // it together with pendingState.
            provider.job = command
            provider.pendingState = target
            val connected = ConnectionState.CONNECTED
            if (target == connected) {
              val previous = provider.lastTimestamp
              var lastStamp: AtomicLong
              var last: Long
              var stamp: Long
              // Stamps strictly increase across commands, even if the clock does not.
              do {
                lastStamp = VpnStatusHolder.lastStamp
                last = lastStamp.get()
                // Example: with elapsedRealtimeNanos 100, lastStamp 150 and previous lastTimestamp
                // 120, the stamp is max(100, 151, 121) = 151. If another thread changes lastStamp
                // between the read and the compareAndSet, the loop reads it again and recomputes.
                stamp = Math.max(SystemClock.elapsedRealtimeNanos(), Math.max(last + 1L, previous + 1L))
              } while (!lastStamp.compareAndSet(last, stamp))
              // The new stamp becomes lastTimestamp, which is the value sent with the command
              // below.
              provider.lastTimestamp = stamp
            }
            val outcome: Any?
            try {
              // CONNECTING or DISCONNECTING is published before the command is sent.
              provider.sink.publish(if (target == connected) ConnectionState.CONNECTING else ConnectionState.DISCONNECTING)
              val previousStop = provider.stopStamp
              // For a disconnect, the stop stamp and count are recorded before sending. A false
              // from send rolls back stopStamp only.
              if (target == disconnected) {
                provider.stopStamp = provider.lastTimestamp
                provider.stopCount++
              }
              val stamp = provider.lastTimestamp
              if (!(sender.send(stamp) as Boolean)) {
                provider.stopStamp = previousStop
                throw IllegalStateException(VpnStatusHolder.lastError ?: "VPN command failed")
              }
              // 30000 ms for a connect, 15000 ms otherwise. On expiry withTimeout throws, and the
              // catch clears job and pendingState before rethrowing.
              val timeout = if (target == connected) 30000L else 15000L
              label = 2
              outcome = suspend { withTimeout(timeout) { command.await() } }.startCoroutineUninterceptedOrReturn(this)
            } catch (e: Throwable) {
              provider.job = null
              provider.pendingState = null
              throw e
            }
            if (outcome === suspended) {
              return suspended
            }
          }
          // Resumed after the timed wait. A timeout or failure arrives here as the failed result.
          2 -> {
            try {
              result.getOrThrow()
            } catch (e: Throwable) {
              provider.job = null
              provider.pendingState = null
              throw e
            }
          }
          else -> {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        // The value returned is target itself, not a state read again from provider.
        provider.job = null
        provider.pendingState = null
        return target
      }
      // Each message from eventChannel triggers one uploadPendingEvents call. Before it, the loop
      // pauses until backoffUntil if that lies ahead. The body ends when hasNext reports false.
      4.toByte() -> {
        val uploader = payload as DiagnosticsUploader
        val scope = secondary as CoroutineScope
        val suspended = COROUTINE_SUSPENDED
        var iterator: kotlinx.coroutines.channels.ChannelIterator<Unit>
        var hasNextResult: Any? = null
        // Mirrors the resume points: 0 asks for the next message, 1 has the hasNext result, and 2
        // has finished the pause.
        var step: Int
        when (label.toInt()) {
          0 -> {
            result.getOrThrow()
            iterator = uploader.eventChannel.iterator()
            step = 0
          }
          1 -> {
            iterator = receiver as kotlinx.coroutines.channels.ChannelIterator<Unit>
            hasNextResult = result.getOrThrow()
            step = 1
          }
          2 -> {
            iterator = receiver as kotlinx.coroutines.channels.ChannelIterator<Unit>
            result.getOrThrow()
            step = 2
          }
          else -> {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        while (true) {
          // Step 2, and step 1 with no wait left, fall out of this when to the flush below.
          when (step) {
            0 -> {
              // Scope and iterator are saved before every suspension so labels 1 and 2 can restore
              // them.
              secondary = scope
              receiver = iterator
              label = 1
              val channelIterator = iterator
              hasNextResult = suspend { channelIterator.hasNext() }.startCoroutineUninterceptedOrReturn(this)
              if (hasNextResult === suspended) {
                return suspended
              }
              step = 1
              continue
            }
            1 -> {
              if (!(hasNextResult as Boolean)) {
                return Unit
              }
              // The message's value is discarded; only its arrival counts.
              iterator.next()
              // Example: with backoffUntil 1500 and the clock at 1000, the loop pauses 500 ms
              // before flushing. A value of zero or less flushes at once.
              val waitMillis = uploader.backoffUntil - SystemClock.elapsedRealtime()
              if (waitMillis > 0L) {
                secondary = scope
                receiver = iterator
                label = 2
                if (Pauses.pause(waitMillis, this) === suspended) {
                  return suspended
                }
                step = 2
                continue
              }
            }
          }
          // A failed flush is ignored; the loop waits for the next message.
          runCatching { uploader.uploadPendingEvents() }
          // Back to step 0 to wait for the next message.
          step = 0
        }
      }
      // When updater is enabled, the named action runs first. Then updater.state() is sent as the
      // success reply. Any non-cancellation exception, from the action or from reading state, is
      // answered instead with the UPDATE_UNAVAILABLE error. A disabled updater skips the action
      // but still replies with its state.
      5.toByte() -> {
        val call = secondary as MethodCall
        val callback = payload as MethodChannel.Result
        val updater = receiver as AppUpdateManager
        val suspended = COROUTINE_SUSPENDED
        var unavailable: Boolean
        // Labels 1 to 4 resume after check, download, install and openPermissionSettings. A failed
        // result from any of them marks the call unavailable.
        if (label.toInt() != 0) {
          if (label.toInt() !in 1..4) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          unavailable = try {
            result.getOrThrow()
            false
          } catch (e: CancellationException) {
            throw e
          } catch (e: Exception) {
            true
          }
        } else {
          result.getOrThrow()
          unavailable = try {
            if (updater.enabled) {
              when (call.method) {
                "cancel" -> {
                  // Cancels the current download, if any, without suspending.
                  updater.download?.cancel(null)
                }
                "openPermissionSettings" -> {
                  label = 4
                  if (suspend { updater.open() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                  }
                }
                "check" -> {
                  // force is true only when arguments equals true. null or any other value gives
                  // false.
                  val force = call.arguments == true
                  label = 1
                  if (suspend { updater.check(force) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                  }
                }
                "later" -> updater.postpone()
                "state" -> {}
                "download" -> {
                  label = 2
                  if (suspend { updater.download() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                  }
                }
                "install" -> {
                  label = 3
                  if (suspend { updater.install() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                  }
                }
                else -> {
                  // Returns before the success or error reply, so an unknown method gets exactly
                  // one answer.
                  callback.notImplemented()
                  return Unit
                }
              }
            }
            false
          } catch (e: CancellationException) {
            throw e
          } catch (e: Exception) {
            true
          }
        }
        // The success reply is sent only when the action did not fail.
        if (!unavailable) {
          unavailable = try {
            callback.success(updater.state())
            false
          } catch (e: CancellationException) {
            throw e
          } catch (e: Exception) {
            true
          }
        }
        if (unavailable) {
          // The error reply carries only its code, with null message and details.
          callback.error("UPDATE_UNAVAILABLE", null, null)
        }
        return Unit
      }
      else -> {
        // For expedited work below Android 12, ForegroundInfoBlock first runs on the main-thread
        // executor. The worker is then started and its future awaited. The awaited value is the
        // body's result.
        val worker = secondary as ListenableWorker
        val wrapper = receiver as WorkerWrapperFields
        val spec = wrapper.spec
        val suspended = COROUTINE_SUSPENDED
        when (label.toInt()) {
          0 -> {
            result.getOrThrow()
            val context: Context = wrapper.appContext
            val foregroundUpdater = payload as ForegroundUpdater
            val taskExecutor = wrapper.workTaskExecutor
            label = 1
            var outcome: Any?
            if (spec.expedited && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
              val executor = taskExecutor.mainThreadExecutor
              outcome = Coroutines.switchContext(
                ExecutorDispatchers.fromExecutor(executor),
                ForegroundInfoBlock(worker, spec, foregroundUpdater, context, null, 4.toByte()),
                this
              )
              // A non-suspended result from the foreground step is replaced by Unit; only whether
              // it suspended matters.
              if (outcome !== COROUTINE_SUSPENDED) {
                outcome = Unit
              }
            } else {
              outcome = Unit
            }
            if (outcome === suspended) {
              return suspended
            }
          }
          // Resumed after the foreground step; work starts next.
          1 -> result.getOrThrow()
          // Resumed after awaitWork. Its value is returned as the body's result.
          2 -> return result.getOrThrow()
          else -> {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        Logger.get().debug(WorkRunner.TAG, "Starting work for " + spec.workerClassName)
        val future = worker.startWork()
        // Label 2 is set before awaiting. awaitWork's value, or the suspended marker, is returned
        // directly.
        label = 2
        return WorkRunner.awaitWork(future, worker, this)
      }
    }
  }

  /**
   * Used by kinds 2, 3, 5 and 6, which capture three objects. The 2 passed to super matches
   * invoke's two parameters.
   */
  constructor(
    receiver: Any?,
    secondary: Any?,
    payload: Any?,
    completion: Continuation<*>?,
    kind: Byte
  ) : super(2, completion as Continuation<Any?>?) {
    this.kind = kind
    this.receiver = receiver
    this.secondary = secondary
    this.payload = payload
  }

  /**
   * Used by kinds 0, 1 and 4, which capture only payload. receiver and secondary start null, and
   * kinds 1 and 4 get secondary from create.
   */
  constructor(payload: Any?, completion: Continuation<*>?, kind: Byte) : super(2, completion as Continuation<Any?>?) {
    this.kind = kind
    this.payload = payload
  }
}
