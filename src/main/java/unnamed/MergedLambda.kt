// Stand-in for two merged predicates: DataStore's takeWhile { it !is Final } (kind 3), WhileSubscribed's dropWhile { it != START } (kind 5).
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.SharingCommand

class MergedLambda(
    arity: Int,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean =
        if (kind == 3.toByte()) value !is DataClosed else value != SharingCommand.START
}
