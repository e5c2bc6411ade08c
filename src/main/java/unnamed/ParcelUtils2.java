package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelUtils2
{
	/**
	 * Rebuilds an entity from marshalled bytes using the given creator.
	 */
	public static ParcelableEntity unmarshall(byte[] bytes, Parcelable.Creator parcelCreator) {
		var creator = parcelCreator;
		PreconditionUtils.checkNotNull(creator);
		Parcel parcel_a = Parcel.obtain();

		Parcel parcel = parcel_a;
		parcel.unmarshall(bytes, 0, bytes.length);
		// Unmarshalling leaves the position at the end; rewind before reading.
		parcel.setDataPosition(0);
		ParcelableEntity ret = (ParcelableEntity) creator.createFromParcel(parcel);
		parcel.recycle();

		return ret;
	}

}
