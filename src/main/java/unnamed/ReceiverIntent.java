// Stand-in for the Play services parcelable that carries a PendingIntent positionally, without a safe-parcel header; ParcelCreator type 9 makes its arrays.
package unnamed;

import android.os.Parcelable;

public abstract class ReceiverIntent implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
