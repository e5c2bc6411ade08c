/*
 * Possible outcomes of checking a proxy: verified, rejected by the proxy, an invalid reply, a
 * timeout or an I/O failure.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProxyVerificationResult {
    VERIFIED,
    PROXY_REJECTED,
    INVALID_RESPONSE,
    TIMEOUT,
    IO_FAILURE;

    /**
     * Holds all five constants in declaration order.
     */
    private static final EnumEntries<ProxyVerificationResult> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
