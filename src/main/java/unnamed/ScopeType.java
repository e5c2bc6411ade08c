package unnamed;

public enum ScopeType {
    CAMERA,
    SCOPE,
    THREAD;

    /**
     * Built once from values(), in declaration order.
     */
    private static final CabinetItemList ENTRIES = new EnumEntriesImpl(values());
}
