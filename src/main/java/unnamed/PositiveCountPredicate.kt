// Stand-in for kotlinx.coroutines' internal shareIn predicate { it > 0 } on the subscription count.
package unnamed

import kotlin.coroutines.Continuation

class PositiveCountPredicate(
    arity: Int,
    completion: Continuation<*>?,
) : (Any?, Continuation<Any?>) -> Any? {
    override fun invoke(count: Any?, continuation: Continuation<Any?>): Any? = count as Int > 0
}
