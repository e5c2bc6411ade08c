// kotlinx.coroutines' JobSupport internals that the walk over a job's children reads: the job's state (StateOwner), a child's node (ChildHandleNode), an incomplete state with its list (IncompleteState) and the circular list's nodes (ListNode).
package unnamed

import kotlinx.coroutines.Job

interface StateOwner {
    val state: Any?
}

open class ListNode {
    @JvmField
    var nextNode: ListNode = this

    fun next(): ListNode = nextNode

    /** On a list's sentinel: its first node. */
    fun head(): Any = nextNode
}

class ChildHandleNode(@JvmField val childJob: Job) : ListNode()

interface IncompleteState {
    /** The list's sentinel, or null while the state has no list. */
    fun list(): ListNode?
}
