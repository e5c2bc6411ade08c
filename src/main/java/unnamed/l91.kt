// kotlinx.coroutines' internal symbols of its flow operators (NullSurrogate.kt): b is UNINITIALIZED, the mark of a combine slot that has no value yet.
package unnamed

object l91 {
    @JvmField
    val b: Any = Any()
}
