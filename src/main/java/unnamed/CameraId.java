package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Please see {@link #validateNotBlank(String)}.
 */
public final class CameraId {

    /** String identifier of the camera. */
    public final String value;

    public CameraId(String value) {
        this.value = value;
    }

    /**
     * Checks that the given camera id is not blank.
     */
    public static void validateNotBlank(String cameraId) {
        // A blank id fails the requirement: IllegalArgumentException is thrown.
        if (!StringsKt.isBlank(cameraId)) {
            // Good, the cameraId is as expected.
            return;
        }
        Failures.illegalArgument("CameraId cannot be null or blank!");
    }

    public static String withPrefix(final String rawId) {
        return Intrinsics.stringPlus("CameraId-", rawId);
    }

    @Override
    public final boolean equals(Object o) {
        // Equal only to another CameraId whose value is equal.
        if (o instanceof CameraId) {
            CameraId other = (CameraId) o;
            if (Intrinsics.areEqual(value, other.value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        // Prints "CameraId-" followed by the raw id, for example "CameraId-0" for id "0".
        return withPrefix(value);
    }
}
