/*
 * Immutable value holding job constraints: a network type with an optional wrapped NetworkRequest,
 * charging, idle, battery and storage flags, two content-trigger delays and a set of content URI
 * triggers. Instances come from the full constructor, the copy constructor, or the no-arg defaults
 * shared as DEFAULT. equals and hashCode cover every field, comparing the network request through
 * the request it wraps; toString leaves the request out.
 */
package unnamed;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.work.NetworkType;
import android.net.NetworkRequest;

import java.util.Objects;
import java.util.Set;

public final class Constraints {
    /**
     * Shared instance from the no-arg constructor: network type NOT_REQUIRED, every flag false,
     * both delays -1 and an empty trigger set.
     */
    public static final Constraints DEFAULT = new Constraints();
    public final NetworkRequestWrapper networkRequest;
    public final NetworkType requiredNetworkType;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresStorageNotLow;
    public final long contentTriggerUpdateDelayMillis;
    public final long contentTriggerMaxDelayMillis;
    public final Set contentUriTriggers;

    /**
     * Assigns field references directly, so the wrapper and the trigger set are shared with other
     * rather than duplicated.
     */
    public Constraints(Constraints other) {
        Objects.requireNonNull(other);
        this.requiresCharging = other.requiresCharging;
        this.requiresDeviceIdle = other.requiresDeviceIdle;
        this.networkRequest = other.networkRequest;
        this.requiredNetworkType = other.requiredNetworkType;
        this.requiresBatteryNotLow = other.requiresBatteryNotLow;
        this.requiresStorageNotLow = other.requiresStorageNotLow;
        this.contentUriTriggers = other.contentUriTriggers;
        this.contentTriggerUpdateDelayMillis = other.contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = other.contentTriggerMaxDelayMillis;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact same class; null or any other type falls through to false.
        if (other != null && Constraints.class.equals(other.getClass())) {
            Constraints constraints = (Constraints) other;
            // Primitive fields are compared first; the trigger-set comparison runs only once every
            // other field matches.
            if (this.requiresCharging == constraints.requiresCharging && this.requiresDeviceIdle == constraints.requiresDeviceIdle && this.requiresBatteryNotLow == constraints.requiresBatteryNotLow && this.requiresStorageNotLow == constraints.requiresStorageNotLow && this.contentTriggerUpdateDelayMillis == constraints.contentTriggerUpdateDelayMillis && this.contentTriggerMaxDelayMillis == constraints.contentTriggerMaxDelayMillis && Intrinsics.areEqual(this.networkRequest.request, constraints.networkRequest.request) && this.requiredNetworkType == constraints.requiredNetworkType) {
                // Set.equals ignores order, so triggers added in a different order still compare
                // equal.
                return this.contentUriTriggers.equals(constraints.contentUriTriggers);
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        NetworkRequest request;
        // 31-multiplier chain over network type, then each flag as 1 or 0, then the update delay
        // through Long.hashCode.
        int result = ((((((((((this.requiredNetworkType.hashCode() * 31) + (this.requiresCharging ? 1 : 0)) * 31) + (this.requiresDeviceIdle ? 1 : 0)) * 31) + (this.requiresBatteryNotLow ? 1 : 0)) * 31) + (this.requiresStorageNotLow ? 1 : 0)) * 31) + Long.valueOf(this.contentTriggerUpdateDelayMillis).hashCode());
        long maxDelayMillis = this.contentTriggerMaxDelayMillis;
        // Same folding as Long.hashCode: high and low 32 bits XORed; e.g. -1 gives
        // 0xFFFFFFFF00000000, whose low int is 0, so the default delay adds nothing.
        long maxDelayBits = maxDelayMillis ^ (maxDelayMillis >>> 32);
        int result2 = (result * 31) + ((int) maxDelayBits);
        int result3 = (result2 * 31) + this.contentUriTriggers.hashCode();
        int result4 = result3 * 31;
        request = this.networkRequest.request;
        // A null wrapped request adds 0, consistent with equals, where Intrinsics.areEqual treats
        // two null requests as equal.
        if (request == null) {
            return result4;
        }
        return result4 + request.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Constraints{requiredNetworkType=" + this.requiredNetworkType + ", requiresCharging=" + this.requiresCharging + ", requiresDeviceIdle=" + this.requiresDeviceIdle + ", requiresBatteryNotLow=" + this.requiresBatteryNotLow + ", requiresStorageNotLow=" + this.requiresStorageNotLow + ", contentTriggerUpdateDelayMillis=" + this.contentTriggerUpdateDelayMillis + ", contentTriggerMaxDelayMillis=" + this.contentTriggerMaxDelayMillis + ", contentUriTriggers=" + this.contentUriTriggers + ", }";
    }

    /**
     * Only the network type is null-checked; the request wrapper and the trigger set must also be
     * non-null, because equals and hashCode dereference both.
     */
    public Constraints(NetworkRequestWrapper request, NetworkType requiredNetworkType, boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis, Set contentUriTriggers) {
        Objects.requireNonNull(requiredNetworkType);
        this.networkRequest = request;
        this.requiredNetworkType = requiredNetworkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis;
        this.contentUriTriggers = contentUriTriggers;
    }

    public Constraints() {
        NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;
        Objects.requireNonNull(requiredNetworkType);
        // A wrapper around null rather than a null wrapper, so equals and hashCode can read its
        // request safely.
        this.networkRequest = new NetworkRequestWrapper(null);
        this.requiredNetworkType = requiredNetworkType;
        this.requiresCharging = false;
        this.requiresDeviceIdle = false;
        this.requiresBatteryNotLow = false;
        this.requiresStorageNotLow = false;
        // Both delays default to -1, which hashCode folds to 0.
        this.contentTriggerUpdateDelayMillis = -1L;
        this.contentTriggerMaxDelayMillis = -1L;
        this.contentUriTriggers = SetsKt.emptySet();
    }
}
