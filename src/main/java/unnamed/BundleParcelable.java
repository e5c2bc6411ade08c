package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class BundleParcelable extends ParcelableBase {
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
        int headerStart = ParcelWriter.beginHeader(20293, dest);
        ParcelWriter.writeBundle(dest, 1, this.extras);
        ParcelWriter.finishHeader(headerStart, dest);
    }
}
