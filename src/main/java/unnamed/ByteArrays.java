/*
 * Concatenates byte arrays in argument order into one new array sized to their total length.
 */
package unnamed;

public abstract class ByteArrays {
    public static byte[] concat(byte[]... arrays) {
        int sum = 0;
        for (byte[] array : arrays) {
            sum += array.length;
        }
        byte[] result = new byte[sum];
        int start = 0;
        int length = arrays.length;
        for (int i = 0; i < length; i++) {
            byte[] src = arrays[i];
            // start advances by each copied length, so arrays land back to back; e.g. lengths 2
            // and 3 fill indexes 0–1 then 2–4.
            System.arraycopy(src, 0, result, start, src.length);
            start += src.length;
        }
        return result;
    }
}
