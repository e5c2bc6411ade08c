// Stand-in for the Flutter embedding's BasicMessageChannel.Reply, with the member the recovered code uses.
package unnamed;

/** Receives the Dart side's reply to a message, or null when there is none. */
public interface MessageReply {
    void handleResponse(Object reply);
}
