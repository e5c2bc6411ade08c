// Stand-in for ML Kit's internal barcode calendar event record (a safe-parcel class of the barcode module's Barcode parcel); ParcelCreator type 17 reads it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ContactInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ContactInfo> CREATOR = new ParcelCreator((byte) 17);

    public final String summary;
    public final String description;
    public final String location;
    public final String organizer;
    public final String status;
    public final ScoreSet start;
    public final ScoreSet end;

    public ContactInfo(String summary, String description, String location, String organizer, String status, ScoreSet start, ScoreSet end) {
        this.summary = summary;
        this.description = description;
        this.location = location;
        this.organizer = organizer;
        this.status = status;
        this.start = start;
        this.end = end;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, summary, false);
        SafeParcelWriter.writeString(dest, 2, description, false);
        SafeParcelWriter.writeString(dest, 3, location, false);
        SafeParcelWriter.writeString(dest, 4, organizer, false);
        SafeParcelWriter.writeString(dest, 5, status, false);
        SafeParcelWriter.writeParcelable(dest, 6, start, flags, false);
        SafeParcelWriter.writeParcelable(dest, 7, end, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
