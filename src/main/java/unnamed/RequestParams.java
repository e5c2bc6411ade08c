// Stand-in for the safe-parcel request record that AvailabilityResolver kind 1 sends; its fields are the request's extras.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class RequestParams extends AbstractSafeParcelable {
    public final Bundle extras;

    public RequestParams(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBundle(dest, 1, extras, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
