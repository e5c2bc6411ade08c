// Stand-in for Gson's internal ObjectConstructor.
package unnamed;

/** Makes a new instance of one type. */
public interface InstanceConstructor {
    Object construct();
}
