package unnamed;

public enum ProxyVerificationResult {
    VERIFIED,
    PROXY_REJECTED,
    INVALID_RESPONSE,
    TIMEOUT,
    IO_FAILURE;

    /**
     * Built from values(), so the entries keep declaration order.
     */
    private static final CabinetItemList $ENTRIES = new EnumEntryArray(values());
}
