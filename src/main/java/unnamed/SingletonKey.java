/*
 * Options key with no fields. Every instance equals every other instance, and the hash depends
 * only on the class.
 */
package unnamed;

import java.util.Arrays;
import com.google.android.gms.common.api.Api;

public final class SingletonKey implements Api.ApiOptions.NotRequiredOptions {
    public final boolean equals(Object obj) {
        if (obj instanceof SingletonKey) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{SingletonKey.class});
    }
}
