/*
 * A value object for a camera state that carries an optional CameraError. It extends CameraState.
 * Two instances are equal when their errors are equal, and a null error is equal to another null
 * error. The hash uses only the error's numeric code.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CameraStateClosing extends CameraState {

    /**
     * May be null, and equals and hashCode both handle that case.
     */
    public final CameraError cameraError;

    public CameraStateClosing(final CameraError cameraError) {
        this.cameraError = cameraError;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraStateClosing)) {
            return false;
        }
        CameraStateClosing cameraStateClosing = (CameraStateClosing) obj;
        // Intrinsics.areEqual is null-safe, so two null errors count as equal, while a null error
        // and a non-null error do not.
        if (!Intrinsics.areEqual(this.cameraError, cameraStateClosing.cameraError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        CameraError cameraError = this.cameraError;
        // A null error hashes to 0. Otherwise the result is Integer.hashCode of the error's code,
        // which is the code itself.
        return cameraError == null ? 0 : Integer.hashCode(cameraError.code);
    }

    @Override
    public final String toString() {
        return "CameraStateClosing(cameraErrorCode=" + this.cameraError + ")";
    }
}
