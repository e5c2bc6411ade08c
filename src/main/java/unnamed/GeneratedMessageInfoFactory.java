/*
 * Gives message info for generated protobuf-lite message classes: for kind 0, the class's default
 * instance builds its own info, and isSupported names the classes that path takes.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

public final class GeneratedMessageInfoFactory implements MessageInfoFactory {
    /**
     * The kind-0 factory, the only kind for which either method accepts a class.
     */
    public static final GeneratedMessageInfoFactory INSTANCE = new GeneratedMessageInfoFactory((byte) 0);
    public final byte kind;

    public GeneratedMessageInfoFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final MessageInfo messageInfoFor(Class messageType) {
        switch (this.kind) {
            case 0:
                MessageInfo messageInfo = null;
                if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                    try {
                        // getDefaultInstance calls the class's no-argument constructor, then asks
                        // that instance for the default; any exception along the way goes to
                        // Failures.runtime.
                        messageInfo = (MessageInfo) GeneratedMessageLite.getDefaultInstance(messageType.asSubclass(GeneratedMessageLite.class)).dynamicMethod(MethodToInvoke.BUILD_MESSAGE_INFO);
                    } catch (Exception e) {
                        Failures.runtime("Unable to get message info for ".concat(messageType.getName()), e);
                    }
                } else {
                    Failures.illegalState("Unsupported message type: ".concat(messageType.getName()));
                }
                return messageInfo;
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }

    @Override
    public final boolean isSupported(Class messageType) {
        switch (this.kind) {
            case 0:
                return GeneratedMessageLite.class.isAssignableFrom(messageType);
            // Other kinds support nothing, matching messageInfoFor, which throws for them.
            default:
                return false;
        }
    }
}
