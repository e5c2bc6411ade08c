package unnamed;

public abstract class AbstractAppException extends Exception {
    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }

    /**
     * The message is errorMessage's text, or null when errorMessage is null.
     */
    public AbstractAppException(String type, CharSequence errorMessage) {
        super(errorMessage == null ? null : errorMessage.toString());
    }
}
