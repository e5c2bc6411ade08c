// Stand-in for ML Kit's internal barcode SMS record (a safe-parcel class of the barcode module's Barcode parcel); ParcelCreator type 27 reads it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class NoteEntry extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NoteEntry> CREATOR = new ParcelCreator((byte) 27);

    public final String message;
    public final String phoneNumber;

    public NoteEntry(String message, String phoneNumber) {
        this.message = message;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, message, false);
        SafeParcelWriter.writeString(dest, 2, phoneNumber, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
