// Stand-in for ML Kit's internal barcode calendar date-time record; ParcelCreator type 16 reads it.
package unnamed;

import android.os.Parcelable;

public final class CalendarDateTime extends SafeParcelRecord {
    public static final Parcelable.Creator<CalendarDateTime> CREATOR = new ParcelCreator((byte) 16);

    public CalendarDateTime(int year, int month, int day, int hours, int minutes, int seconds, boolean isUtc, String rawValue) {
        super(year, month, day, hours, minutes, seconds, isUtc, rawValue);
    }
}
