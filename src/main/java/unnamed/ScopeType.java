/*
 * The three scope kinds are CAMERA, SCOPE and THREAD.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScopeType {
    CAMERA,
    SCOPE,
    THREAD;

    /**
     * Built once from values(), which copies the array on each call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
