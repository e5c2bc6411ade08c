// Play services' SafeParcelReader under the name and argument order the recovered code uses (the header word first, then the parcel).
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Each method swaps its arguments into the order SafeParcelReader takes and forwards the call, so
 * it behaves exactly as the SafeParcelReader method it names.
 */
public final class ParcelReader {
    private ParcelReader() {
    }

    /** Reads the object header and returns the parcel position where the object ends. */
    public static int readHeader(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    /**
     * Pass the end position that readHeader returned. SafeParcelReader throws ParseException
     * unless the parcel sits exactly at that end once every field is read.
     */
    public static void finishHeader(int end, Parcel parcel) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    /**
     * Moves past a field whose id the caller does not handle, using the size in its header, so the
     * fields after it still line up.
     */
    public static void skipUnknown(int header, Parcel parcel) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    /**
     * The size sits in the header's upper half, or in a following int that this call consumes when
     * the header marks it so.
     */
    public static int readSize(int header, Parcel parcel) {
        return SafeParcelReader.readSize(parcel, header);
    }

    /** Fails unless the field holds exactly the given number of bytes. */
    public static void checkSize(Parcel parcel, int header, int expected) {
        // Reading the size consumes any separate size word, so call this once per field, just
        // before reading its value.
        int size = SafeParcelReader.readSize(parcel, header);
        if (size != expected) {
            // For example, an expected 4 and a read 8 give "Expected size 4 got 8 (0x8)".
            throw new SafeParcelReader.ParseException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }

    /**
     * This reader and the other array, parcelable and list readers return null when the field was
     * written with size 0.
     */
    public static String readString(int header, Parcel parcel) {
        return SafeParcelReader.createString(parcel, header);
    }

    /**
     * SafeParcelReader throws ParseException when the field's size does not suit the type: 4 bytes
     * for an int or boolean, 8 for a long or double.
     */
    public static int readInt(int header, Parcel parcel) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static long readLong(int header, Parcel parcel) {
        return SafeParcelReader.readLong(parcel, header);
    }

    public static boolean readBoolean(int header, Parcel parcel) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static double readDouble(int header, Parcel parcel) {
        return SafeParcelReader.readDouble(parcel, header);
    }

    public static byte[] readByteArray(int header, Parcel parcel) {
        return SafeParcelReader.createByteArray(parcel, header);
    }

    public static String[] readStringArray(int header, Parcel parcel) {
        return SafeParcelReader.createStringArray(parcel, header);
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static <T> T[] readParcelableArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedArray(parcel, header, creator);
    }

    public static <T> ArrayList<T> readParcelableList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }
}
