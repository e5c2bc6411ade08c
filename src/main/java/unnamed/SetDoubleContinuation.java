/*
 * Continuation for a suspending setDouble call on SharedPreferencesAsyncApiRegistrar: resuming
 * stores the result, flags the label and re-enters setDouble with this object as its continuation.
 */
package unnamed;

import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;

import kotlin.coroutines.Continuation;

public final class SetDoubleContinuation extends ContinuationBase {
    public final SharedPreferencesAsyncApiRegistrar registrar;
    public Object result;
    public int label;

    public SetDoubleContinuation(SharedPreferencesAsyncApiRegistrar registrar, Continuation continuation) {
        super(continuation);
        this.registrar = registrar;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resumption, so the re-entered call continues
        // this frame instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.registrar.setDouble(null, 0.0d, null, this);
    }
}
