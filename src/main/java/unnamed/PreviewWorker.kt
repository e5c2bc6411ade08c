package unnamed

class PreviewWorker(
    val name: String,
    val scope: ContextHolder,
    val variant: Byte
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Any other variant, including negative bytes, takes the last branch.
        return when (variant.toInt()) {
            0 -> runTask(0)
            1 -> runTask(1)
            2 -> runTask(2)
            else -> runTask(3)
        }
    }

    private suspend fun runTask(kind: Int): Any? {
        val key = ResultWrapper(name)
        val context = scope.context
        val data = (StoreProvider.forContext(context) as StoreHandle).store.dataSource()
        // Kinds 0, 2 and the default differ only in the last ValueFlow argument: 0, 1 and 2.
        return when (kind) {
            0 -> {
                val flow = ValueFlow(data, key, 0)
                FlowReads.readValue(flow)
            }

            1 -> {
                // Only kind 1 also passes the scope holder to the flow.
                val flow = HostValueFlow(data, key, scope, 1)
                FlowReads.readValue(flow)
            }

            2 -> {
                val flow = ValueFlow(data, key, 1)
                FlowReads.readValue(flow)
            }

            else -> {
                val flow = ValueFlow(data, key, 2)
                FlowReads.readValue(flow)
            }
        }
    }
}
