// Stand-in for Play services' RemoteCall as R8 left it: the body of a call to a remote service, given the bound client and the task completion source.
package unnamed;

public interface AcceptConsumer {
    void accept(Object client, Object completion);
}
