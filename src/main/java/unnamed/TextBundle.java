// Stand-in for ML Kit's internal barcode person name record (a safe-parcel class of the barcode module's Barcode parcel); ParcelCreator type 25 reads it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TextBundle extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TextBundle> CREATOR = new ParcelCreator((byte) 25);

    public final String formattedName;
    public final String pronunciation;
    public final String prefix;
    public final String first;
    public final String middle;
    public final String last;
    public final String suffix;

    public TextBundle(String formattedName, String pronunciation, String prefix, String first, String middle, String last, String suffix) {
        this.formattedName = formattedName;
        this.pronunciation = pronunciation;
        this.prefix = prefix;
        this.first = first;
        this.middle = middle;
        this.last = last;
        this.suffix = suffix;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, formattedName, false);
        SafeParcelWriter.writeString(dest, 2, pronunciation, false);
        SafeParcelWriter.writeString(dest, 3, prefix, false);
        SafeParcelWriter.writeString(dest, 4, first, false);
        SafeParcelWriter.writeString(dest, 5, middle, false);
        SafeParcelWriter.writeString(dest, 6, last, false);
        SafeParcelWriter.writeString(dest, 7, suffix, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
