// Kotlin's SequenceScope.yield in the form the set iterator (SetIterationContinuation) calls it: emit, with its continuation passed explicitly.
package unnamed

import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
fun SequenceScope<Any?>.emit(value: Any?, continuation: Continuation<Any?>): Any? =
    (SequenceScope<Any?>::yield as (SequenceScope<Any?>, Any?, Continuation<Any?>) -> Any?)(this, value, continuation)
