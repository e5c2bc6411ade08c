/*
 * Parcelable wrapper around a non-null Bundle, written in SafeParcel format as a single field with
 * id 1 inside an object header; CREATOR is the Parcelable.Creator used to rebuild instances.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Objects;

public final class BundleParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BundleParcelable> CREATOR = new BundleCreator((byte) 13);
    public final Bundle extras;

    public BundleParcelable(Bundle extras) {
        super();
        Objects.requireNonNull(extras);
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Objects.requireNonNull(dest);
        // The returned header position must be passed to finishObjectHeader after every field is
        // written, so the total size can be filled in.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        // With false, a null bundle would be skipped rather than written, though the constructor
        // already rejects null.
        SafeParcelWriter.writeBundle(dest, 1, this.extras, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
