// Stand-in for ML Kit's internal barcode calendar date-time record (a safe-parcel class of the barcode module's Barcode parcel); ParcelCreator type 16 reads it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ScoreSet extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ScoreSet> CREATOR = new ParcelCreator((byte) 16);

    public final int year;
    public final int month;
    public final int day;
    public final int hours;
    public final int minutes;
    public final int seconds;
    public final boolean isUtc;
    public final String rawValue;

    public ScoreSet(int year, int month, int day, int hours, int minutes, int seconds, boolean isUtc, String rawValue) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.isUtc = isUtc;
        this.rawValue = rawValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, year);
        SafeParcelWriter.writeInt(dest, 2, month);
        SafeParcelWriter.writeInt(dest, 3, day);
        SafeParcelWriter.writeInt(dest, 4, hours);
        SafeParcelWriter.writeInt(dest, 5, minutes);
        SafeParcelWriter.writeInt(dest, 6, seconds);
        SafeParcelWriter.writeBoolean(dest, 7, isUtc);
        SafeParcelWriter.writeString(dest, 8, rawValue, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
