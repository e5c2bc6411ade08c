// Stand-in for CameraX's ImageInfo, with the member the recovered code uses.
package unnamed;

public interface ImageInfoData {
    int getRotationDegrees();
}
