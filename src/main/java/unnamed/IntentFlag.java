// Stand-in for the Play services parcelable of a PendingIntent and one flag, written positionally; ParcelCreator type 9 reads it.
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentFlag extends ReceiverIntent {
    public static final Parcelable.Creator<IntentFlag> CREATOR = new ParcelCreator((byte) 9);

    public final PendingIntent intent;
    public final boolean flag;

    public IntentFlag(PendingIntent intent, boolean flag) {
        this.intent = intent;
        this.flag = flag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(intent, flags);
        dest.writeInt(flag ? 1 : 0);
    }
}
