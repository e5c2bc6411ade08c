// Stand-in for the Flutter embedding's BasicMessageChannel.Reply, with the member the recovered code uses.
package unnamed;

public interface PlatformReply {
    void reply(Object reply);
}
