/*
 * A one-argument suspend lambda whose byte variant picks one of two bodies. Variant 0 treats
 * target as a CameraOpenState: it logs a cancelled camera open, clears pendingOpen and returns a
 * CameraResult that holds a CameraError. Any other variant treats target as a CameraSession and
 * waits on its readyLatch before returning Unit. invoke binds a fresh copy to the given
 * continuation through create and then runs invokeSuspend on that copy.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CameraCoroutine extends SuspendLambdaBase implements Function1<Object, Object> {

	/**
	 * Only 0 selects the open-cancel body; every other value selects the latch wait.
	 */
	public final byte variant;
	public final Object target;

	public CameraCoroutine(
		Object target,
		Continuation continuation,
		byte variant
	) {
		// Arity 1 matches the single argument taken by Function1.
		super(1, continuation);
		this.variant = variant;
		this.target = target;
	}

	@Override public final Object invoke(Object completion) {
		switch (this.variant) {
			case 0:
				// The argument is used as the completion continuation, not as lambda input, so
				// invokeSuspend always receives Unit.
				return ((CameraCoroutine) this.create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
			default:
				return ((CameraCoroutine) this.create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
		}
	}

	/**
	 * target is cast to the type for the variant, so a mismatched object fails here with
	 * ClassCastException.
	 */
	@Override public final Continuation create(Continuation continuation) {
		switch (this.variant) {
			case 0:
				return new CameraCoroutine((CameraOpenState) this.target, continuation, (byte) 0);
			default:
				// Any non-zero variant is stored as 1 in the copy.
				return new CameraCoroutine((CameraSession) this.target, continuation, (byte) 1);
		}
	}

	@Override public final Object invokeSuspend(Object result) {
		try {
			byte variant = this.variant;
			Object target = this.target;
			byte defaultsMask = 1;
			IntrinsicsKt.getCOROUTINE_SUSPENDED();
			switch (variant) {
				case 0: {
					// Rethrows a failed result before the pending open is cleared.
					ResultKt.throwOnFailure(result);
					Log.d("CXCP", "tryOpenCamera: Camera open cancelled");
					((CameraOpenState) target).pendingOpen = null;
					return new CameraResult(
						null, new CameraError(13), defaultsMask
					);
				}
				default: {
					// Rethrows a failed result before the wait starts, so no wait happens on
					// failure.
					ResultKt.throwOnFailure(result);
					((CameraSession) target).readyLatch.await();
					return Unit.INSTANCE;
				}
			}
		} catch (Throwable t) {
			// Because sneakyThrow never returns, this throw is never reached, and checked
			// exceptions leave the method unwrapped.
			throw sneakyThrow(t);
		}
	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable is thrown as-is.
		throw (T) thrown;
	}

}
