// Stand-in for ML Kit's internal barcode URL bookmark record, with its own creator.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class UrlBookmark extends SafeParcelRecord {
    /**
     * Rebuilds a bookmark from a parcel: readFields returns the fields in order, the first taken
     * as title and the second as url.
     */
    public static final Parcelable.Creator<UrlBookmark> CREATOR = new Parcelable.Creator<UrlBookmark>() {
        @Override
        public UrlBookmark createFromParcel(Parcel parcel) {
            Object[] v = readFields(parcel, "SS");
            return new UrlBookmark((String) v[0], (String) v[1]);
        }

        @Override
        public UrlBookmark[] newArray(int size) {
            // Only allocates a null-filled array of the given size.
            return new UrlBookmark[size];
        }
    };

    public UrlBookmark(String title, String url) {
        super(title, url);
    }
}
