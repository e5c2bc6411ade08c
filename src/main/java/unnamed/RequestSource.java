// Stand-in for the bundled library's request source (SuspendTaskRunner kinds 5 and 6), with the members the recovered code uses.
package unnamed;

public interface RequestSource {
}
