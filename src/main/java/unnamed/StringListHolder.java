// Stand-in for ML Kit's internal barcode address record (a safe-parcel class of the barcode module's Barcode parcel); ParcelCreator type 6 reads it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringListHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringListHolder> CREATOR = new ParcelCreator((byte) 6);

    public final int type;
    public final String[] addressLines;

    public StringListHolder(int type, String[] addressLines) {
        this.type = type;
        this.addressLines = addressLines;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, type);
        SafeParcelWriter.writeStringArray(dest, 2, addressLines, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
