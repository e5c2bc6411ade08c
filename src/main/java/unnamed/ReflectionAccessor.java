// Stand-in for Gson's internal ReflectionHelper.RecordHelper; the recovered code only reads the field that holds it.
package unnamed;

public interface ReflectionAccessor {
}
