package unnamed;

public abstract class ByteArrays {
    public static byte[] concat(byte[]... xss) {
        int sum = 0;
        for (byte[] bArr : xss) {
            sum += bArr.length;
        }
        byte[] result = new byte[sum];
        int start = 0;
        int length = xss.length;
        for (int i2 = 0; i2 < length; i2++) {
            byte[] src = xss[i2];
            System.arraycopy(src, 0, result, start, src.length);
            start += src.length;
        }
        return result;
    }
}
