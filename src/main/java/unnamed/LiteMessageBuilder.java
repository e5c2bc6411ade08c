/*
 * Builds a message starting from the given default instance, adding nothing to its base.
 */
package unnamed;

public final class LiteMessageBuilder extends GeneratedMessageLiteBuilder {
    public LiteMessageBuilder(LiteMessage defaultInstance) {
        super(defaultInstance);
    }
}
