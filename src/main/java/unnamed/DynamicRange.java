// Stand-in for CameraX's DynamicRange: an encoding and a bit depth.
package unnamed;

public final class DynamicRange {
    public static final int ENCODING_SDR = 1;
    public static final int BIT_DEPTH_8_BIT = 8;
    public static final DynamicRange SDR = new DynamicRange(ENCODING_SDR, BIT_DEPTH_8_BIT);

    public final int encoding;
    public final int bitDepth;

    public DynamicRange(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }
}
