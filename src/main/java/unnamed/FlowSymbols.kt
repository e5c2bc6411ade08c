// kotlinx.coroutines' internal symbols of its flow operators (NullSurrogate.kt): UNINITIALIZED is the mark of a combine slot that has no value yet.
package unnamed

object FlowSymbols {
    @JvmField
    val UNINITIALIZED: Any = Any()
}
