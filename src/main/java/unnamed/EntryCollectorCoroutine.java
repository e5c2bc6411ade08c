package unnamed;

import io.flutter.plugin.common.MethodChannel;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A suspend lambda that hands the map to target once. All three kinds currently run the same body,
 * and kind only carries into copies.
 */
public final class EntryCollectorCoroutine extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final HashMap entries;
    public final MethodChannel.Result target;
    public final byte kind;

    public EntryCollectorCoroutine(MethodChannel.Result bridgeResultCallback, HashMap hashMap, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.target = bridgeResultCallback;
        this.entries = hashMap;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((EntryCollectorCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((EntryCollectorCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((EntryCollectorCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Copies keep kind, target and the same map, so a restarted run delivers that map.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new EntryCollectorCoroutine(this.target, this.entries, continuation, (byte) 0);
            case 1:
                return new EntryCollectorCoroutine(this.target, this.entries, continuation, (byte) 1);
            default:
                return new EntryCollectorCoroutine(this.target, this.entries, continuation, (byte) 2);
        }
    }

    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                // The result is unused because the body never suspends.
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // A failed resume throws here, so deliver is never called after a failure.
                ResultKt.throwOnFailure(obj);
                this.target.success(this.entries);
                return Unit.INSTANCE;
            case 1:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                this.target.success(this.entries);
                return Unit.INSTANCE;
            default:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                this.target.success(this.entries);
                return Unit.INSTANCE;
        }
    }
}
