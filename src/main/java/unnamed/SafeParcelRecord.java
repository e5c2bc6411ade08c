// Base of the stand-ins for Play services' and ML Kit's internal safe-parcel records: each keeps its field values by field id and writes them back the safe-parcel way.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public abstract class SafeParcelRecord extends AbstractSafeParcelable {
    private final int[] ids;
    private final Object[] values;

    /** Values of fields 1, 2, 3... in order. */
    protected SafeParcelRecord(Object... values) {
        this(null, values);
    }

    protected SafeParcelRecord(int[] ids, Object... values) {
        this.ids = ids;
        this.values = values;
    }

    /** The value of one field, boxed, or null when it has none. */
    public final Object field(int id) {
        for (int i = 0; i < values.length; i++) {
            if ((ids == null ? i + 1 : ids[i]) == id) {
                return values[i];
            }
        }
        return null;
    }

    /** Writes each field under its id, by the value's type; a null field is left out. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        for (int i = 0; i < values.length; i++) {
            int id = ids == null ? i + 1 : ids[i];
            Object v = values[i];
            if (v instanceof String) SafeParcelWriter.writeString(dest, id, (String) v, false);
            else if (v instanceof Integer) SafeParcelWriter.writeInt(dest, id, (Integer) v);
            else if (v instanceof Boolean) SafeParcelWriter.writeBoolean(dest, id, (Boolean) v);
            else if (v instanceof Short) SafeParcelWriter.writeShort(dest, id, (Short) v);
            else if (v instanceof Float) SafeParcelWriter.writeFloat(dest, id, (Float) v);
            else if (v instanceof Double) SafeParcelWriter.writeDouble(dest, id, (Double) v);
            else if (v instanceof byte[]) SafeParcelWriter.writeByteArray(dest, id, (byte[]) v, false);
            else if (v instanceof float[]) SafeParcelWriter.writeFloatArray(dest, id, (float[]) v, false);
            else if (v instanceof String[]) SafeParcelWriter.writeStringArray(dest, id, (String[]) v, false);
            else if (v instanceof Parcelable[]) SafeParcelWriter.writeTypedArray(dest, id, (Parcelable[]) v, flags, false);
            else if (v instanceof List) SafeParcelWriter.writeTypedList(dest, id, (List) v, false);
            else if (v instanceof Bundle) SafeParcelWriter.writeBundle(dest, id, (Bundle) v, false);
            else if (v instanceof Parcelable) SafeParcelWriter.writeParcelable(dest, id, (Parcelable) v, flags, false);
        }
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }

    /**
     * Reads fields 1..n of the given kinds (S string, I int, Z boolean, B bytes) for a record whose creator is its
     * own; other fields are skipped, and absent ones keep their defaults.
     */
    static Object[] readFields(Parcel parcel, String kinds) {
        Object[] v = new Object[kinds.length()];
        for (int i = 0; i < v.length; i++) {
            v[i] = kinds.charAt(i) == 'I' ? (Object) 0 : kinds.charAt(i) == 'Z' ? (Object) false : null;
        }
        int end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int h = parcel.readInt();
            int i = (char) h - 1;
            char kind = i >= 0 && i < v.length ? kinds.charAt(i) : '?';
            if (kind == 'S') v[i] = ParcelReader.readString(h, parcel);
            else if (kind == 'I') v[i] = ParcelReader.readInt(h, parcel);
            else if (kind == 'Z') v[i] = ParcelReader.readBoolean(h, parcel);
            else if (kind == 'B') v[i] = ParcelReader.readByteArray(h, parcel);
            else ParcelReader.skipUnknown(h, parcel);
        }
        ParcelReader.finishHeader(end, parcel);
        return v;
    }
}
