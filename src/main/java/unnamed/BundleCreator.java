/*
 * Rebuilds a BundleParcelable from a safe-parcel by walking its field headers up to the end the
 * object header gives, keeping field 1 as the Bundle and skipping the rest.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** The Creator of BundleParcelable (kind 13): reads back the Bundle that it writes as field 1. */
public final class BundleCreator implements Parcelable.Creator<BundleParcelable> {
    /**
     * The kind byte is taken but never used.
     */
    public BundleCreator(byte kind) {
    }

    @Override
    public BundleParcelable createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle extras = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // A record without field 1 gives a BundleParcelable holding null, and a repeated field
            // 1 keeps the last one read.
            if (SafeParcelReader.getFieldId(header) == 1) extras = SafeParcelReader.createBundle(parcel, header);
            else SafeParcelReader.skipUnknownField(parcel, header);
        }
        // Fails if the fields ran past the end the header declared.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BundleParcelable(extras);
    }

    @Override
    public BundleParcelable[] newArray(int size) {
        return new BundleParcelable[size];
    }
}
