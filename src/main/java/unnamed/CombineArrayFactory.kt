// kotlinx.coroutines' internal array factory of combine ({ arrayOfNulls(flows.size) }), holding the source flows.
package unnamed

class CombineArrayFactory(@JvmField val flows: Any?)
