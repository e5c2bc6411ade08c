// kotlinx.coroutines' JobSupport internals that the walk over a job's children reads: the job's state (StateOwner), a child's node (FlowNode), an incomplete state with its list (FlowSnapshot) and the circular list's nodes (FlowState).
package unnamed

import kotlinx.coroutines.Job

interface StateOwner {
    val state: Any?
}

open class FlowState {
    @JvmField
    var nextNode: FlowState = this

    fun next(): FlowState = nextNode

    /** On a list's sentinel: its first node. */
    fun head(): Any = nextNode
}

class FlowNode(@JvmField val flow: Job) : FlowState()

interface FlowSnapshot {
    /** The list's sentinel, or null while the state has no list. */
    fun start(): FlowState?
}
