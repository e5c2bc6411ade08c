// Stand-in for Play services' ApiMetadata, the safe-parcel record sent last in identity-credentials calls; the empty instance carries no fields.
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ContextBinder extends AbstractSafeParcelable {
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }
}
