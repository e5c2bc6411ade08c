// kotlinx.coroutines' internal array factory of combine ({ arrayOfNulls(flows.size) }), holding the source flows (W).
package unnamed

class be1(@JvmField val W: Any?)
