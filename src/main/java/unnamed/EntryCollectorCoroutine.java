/*
 * Provides the coroutine body that hands the entries map to a Flutter MethodChannel.Result. invoke
 * uses create to make a fresh copy with the same target, entries and kind, then runs that copy's
 * invokeSuspend with Unit. All three kinds behave the same way: they check the incoming result for
 * failure and then call success with entries.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class EntryCollectorCoroutine extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final HashMap entries;
    public final MethodChannel.Result target;
    /**
     * Kind is carried into every copy made by create; any value other than 0 or 1 becomes 2 in the
     * copy.
     */
    public final byte kind;

    public EntryCollectorCoroutine(MethodChannel.Result target, HashMap entries, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
        this.entries = entries;
    }

    public final Object invoke(Object scope, Object continuation) {
        switch (this.kind) {
            case 0:
                // Each invoke runs a new instance bound to the given continuation, so this
                // instance is never resumed itself.
                return ((EntryCollectorCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((EntryCollectorCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((EntryCollectorCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new EntryCollectorCoroutine(this.target, this.entries, continuation, (byte) 0);
            case 1:
                return new EntryCollectorCoroutine(this.target, this.entries, continuation, (byte) 1);
            default:
                return new EntryCollectorCoroutine(this.target, this.entries, continuation, (byte) 2);
        }
    }

    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                // The returned marker is discarded because this body never suspends and always
                // finishes with Unit.
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // A failed resume throws here, so success is never called after a failure.
                ResultKt.throwOnFailure(result);
                // create hands the constructor's map reference to each copy, so every copy
                // delivers that same map.
                this.target.success(this.entries);
                return Unit.INSTANCE;
            case 1:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(result);
                this.target.success(this.entries);
                return Unit.INSTANCE;
            default:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(result);
                this.target.success(this.entries);
                return Unit.INSTANCE;
        }
    }
}
