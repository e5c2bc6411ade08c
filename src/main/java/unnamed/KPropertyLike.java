// Stands in for kotlin.reflect.KProperty1 as a property reference offers it: the Kotlin property
// the reference stands for.
package unnamed;

public interface KPropertyLike extends KCallableLike {
    KCallableLike getKotlinProperty();
}
