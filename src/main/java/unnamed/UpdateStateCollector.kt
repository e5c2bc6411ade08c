package unnamed

import kotlinx.coroutines.Job

suspend fun StateOwner.collect(block: suspend (Job) -> Unit) {
    val current = state
    if (current is FlowNode) { block(current.flow); return }
    val snapshot = current as? FlowSnapshot ?: return
    val sentinel = snapshot.start() ?: return
    // Walks the circular list from the sentinel back to itself, skipping non-FlowNode entries.
    var node = sentinel.head() as FlowState
    while (node != sentinel) {
        (node as? FlowNode)?.let { block(it.flow) }
        node = node.next()
    }
}
