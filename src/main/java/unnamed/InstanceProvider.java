// Stand-in for the Provider interface of datatransport's shaded Dagger, with the member the recovered code uses.
package unnamed;

public interface InstanceProvider {
    Object get();
}
