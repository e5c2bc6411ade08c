/*
 * Rebuilds a SafeParcelable from marshalled bytes. The bytes are copied into a pooled Parcel, read
 * from the start by the given creator, and the parcel is then recycled.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public abstract class SafeParcelDeserializer
{
	public static SafeParcelable unmarshall(byte[] bytes, Parcelable.Creator parcelCreator) {
		var creator = parcelCreator;
		Preconditions.checkNotNull(creator);
		Parcel parcel_a = Parcel.obtain();

		Parcel parcel = parcel_a;
		parcel.unmarshall(bytes, 0, bytes.length);
		// Rewinding is needed because unmarshall leaves the position at the end of the data.
		parcel.setDataPosition(0);
		SafeParcelable ret = (SafeParcelable) creator.createFromParcel(parcel);
		parcel.recycle();

		return ret;
	}

}
