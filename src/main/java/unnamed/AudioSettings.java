// Stand-in for a Play services safe-parcel settings record; ParcelCreator type 22 reads it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AudioSettings extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AudioSettings> CREATOR = new ParcelCreator((byte) 22);

    public final boolean first;
    public final byte[] data;
    public final boolean second;
    public final float value;
    public final boolean third;

    public AudioSettings(boolean first, byte[] data, boolean second, float value, boolean third) {
        this.first = first;
        this.data = data;
        this.second = second;
        this.value = value;
        this.third = third;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, first);
        SafeParcelWriter.writeByteArray(dest, 2, data, false);
        SafeParcelWriter.writeBoolean(dest, 3, second);
        SafeParcelWriter.writeFloat(dest, 4, value);
        SafeParcelWriter.writeBoolean(dest, 5, third);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
