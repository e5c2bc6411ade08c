// Stand-in for ML Kit's internal barcode e-mail record (a safe-parcel class of the barcode module's Barcode parcel); ParcelCreator type 20 reads it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CodeInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CodeInfo> CREATOR = new ParcelCreator((byte) 20);

    public final int type;
    public final String address;
    public final String subject;
    public final String body;

    public CodeInfo(int type, String address, String subject, String body) {
        this.type = type;
        this.address = address;
        this.subject = subject;
        this.body = body;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, type);
        SafeParcelWriter.writeString(dest, 2, address, false);
        SafeParcelWriter.writeString(dest, 3, subject, false);
        SafeParcelWriter.writeString(dest, 4, body, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
