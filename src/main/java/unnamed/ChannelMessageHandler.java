// Stand-in for the Flutter embedding's BasicMessageChannel.MessageHandler, with the member the recovered code uses.
package unnamed;

public interface ChannelMessageHandler {
    /** Handles one decoded message; reply must be answered once. */
    void onMessage(Object message, PlatformReply reply);
}
