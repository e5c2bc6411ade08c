// Stand-in for a Play services safe-parcel settings record; ParcelCreator type 22 reads it.
package unnamed;

import android.os.Parcelable;

public final class AudioSettings extends SafeParcelRecord {
    public static final Parcelable.Creator<AudioSettings> CREATOR = new ParcelCreator((byte) 22);

    public AudioSettings(boolean first, byte[] data, boolean second, float value, boolean third) {
        super(first, data, second, value, third);
    }
}
