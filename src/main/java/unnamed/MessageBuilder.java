package unnamed;

/**
 * Builder over a GeneratedMessageBase. The constructor only forwards to BaseRequest.
 */
public final class MessageBuilder extends BaseRequest implements Resolvable {
    public MessageBuilder(GeneratedMessageBase generatedMessageBase) {
        super(generatedMessageBase);
    }
}
