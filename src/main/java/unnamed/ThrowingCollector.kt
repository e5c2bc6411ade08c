// Stand-in for kotlinx.coroutines' internal ThrowingCollector, with the members the recovered code uses.
package unnamed

import kotlinx.coroutines.flow.FlowCollector

interface ThrowingCollector : FlowCollector<Any?> {
    val error: Throwable
}
