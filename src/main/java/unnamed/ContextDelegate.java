package unnamed;

public final class ContextDelegate extends ContextWrapperBase {
    public ContextDelegate(LiteMessage context) {
        super(context);
    }
}
