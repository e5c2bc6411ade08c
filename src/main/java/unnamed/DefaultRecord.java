// Stand-in for the Play services safe-parcel record that ParcelCreator reads for any other type.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class DefaultRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DefaultRecord> CREATOR = new ParcelCreator((byte) 29);

    public final int first;
    public final int second;
    public final int third;
    public final boolean flag;

    public DefaultRecord(int first, int second, int third, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, first);
        SafeParcelWriter.writeInt(dest, 2, second);
        SafeParcelWriter.writeInt(dest, 3, third);
        SafeParcelWriter.writeBoolean(dest, 4, flag);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
