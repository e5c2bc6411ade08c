// Stand-in for the bundled library's request source base (SuspendTaskRunner kinds 5 and 6), with the members the recovered code uses.
package unnamed;

public abstract class RequestSourceBase {
    public abstract RequestData createRequest();
}
