package unnamed

import kotlinx.coroutines.Job

suspend fun StateOwner.forEachChild(block: suspend (Job) -> Unit) {
    val current = state
    if (current is ChildHandleNode) { block(current.childJob); return }
    val incomplete = current as? IncompleteState ?: return
    val sentinel = incomplete.list() ?: return
    // Walks the circular list from the sentinel back to itself, skipping non-ChildHandleNode entries.
    var node = sentinel.head() as ListNode
    while (node != sentinel) {
        (node as? ChildHandleNode)?.let { block(it.childJob) }
        node = node.next()
    }
}
