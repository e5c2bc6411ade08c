package unnamed;

public final class ContextDelegate extends ContextWrapperBase {
    public ContextDelegate(ContextHolder context) {
        super(context);
    }
}
