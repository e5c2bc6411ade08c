// Stand-in for camera-pipe's internal camera error listener, with the members the recovered code uses.
package unnamed;

public interface CameraErrorSink {
    void onError(int errorCode, String cameraId, boolean willRetry);
}
