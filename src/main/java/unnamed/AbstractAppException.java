package unnamed;

public abstract class AbstractAppException extends Exception {
    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }

    /**
     * The message is charSequence's text, or null when charSequence is null.
     */
    public AbstractAppException(String str, CharSequence charSequence) {
        super(charSequence == null ? null : ((Object) charSequence).toString());
    }
}
