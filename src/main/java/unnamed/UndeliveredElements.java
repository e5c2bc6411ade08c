/*
 * Runs an undelivered-element handler and turns its failure into an UndeliveredElementException.
 * deliverUndelivered passes that exception to the context's coroutine exception handler.
 * callUndeliveredHandler lets callers gather failures from several elements into one exception.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public abstract class UndeliveredElements
{
	public static final void deliverUndelivered(Function1 handler, Object element, CoroutineContext context) {
		UndeliveredElementException exception = callUndeliveredHandler(handler, element, null);
		if (exception != null) CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
	}

	public static final UndeliveredElementException callUndeliveredHandler(Function1 handler, Object element, UndeliveredElementException pendingException) {
		try {
			handler.invoke(element);
			return pendingException;
		} catch (Throwable throwable) {
			// A new failure is added as suppressed to the pending exception unless it is already
			// that exception's cause. Otherwise, including when nothing is pending, a new
			// exception wrapping the failure is returned.
			if (pendingException != null && pendingException.getCause() != throwable) {
				ThrowableUtils.addSuppressedSafely(pendingException, throwable);
				return pendingException;
			}
			return new UndeliveredElementException("Exception in undelivered element handler for " + element, throwable);
		}
	}

}
