// Stands in for kotlin.reflect.KCallable, what a Kotlin callable reference reflects to.
package unnamed;

public interface KCallableLike {
}
