// Stand-in for ML Kit's internal barcode phone record (a safe-parcel class of the barcode module's Barcode parcel); ParcelCreator type 26 reads it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CodeEntry extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CodeEntry> CREATOR = new ParcelCreator((byte) 26);

    public final int type;
    public final String number;

    public CodeEntry(int type, String number) {
        this.type = type;
        this.number = number;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, type);
        SafeParcelWriter.writeString(dest, 2, number, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
