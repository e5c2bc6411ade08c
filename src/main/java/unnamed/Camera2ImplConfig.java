// Stand-in for camera2's Camera2ImplConfig (capture request options) and its option keys, with the members the recovered code uses.
package unnamed;

public final class Camera2ImplConfig extends ImmutableOptions {
    /** The prefix of every capture request option's id. */
    public static final String REQUEST_OPTION_PREFIX = "camera2.captureRequest.option.";
    public static final OptionKey TEMPLATE_TYPE = new OptionKey("camera2.captureRequest.templateType");
    public static final OptionKey DEVICE_STATE_CALLBACK = new OptionKey("camera2.cameraDevice.stateCallback");
    public static final OptionKey SESSION_STATE_CALLBACK = new OptionKey("camera2.cameraCaptureSession.stateCallback");
    public static final OptionKey CAPTURE_CALLBACK = new OptionKey("camera2.cameraCaptureSession.captureCallback");
    /** The physical camera id. */
    public static final OptionKey SESSION_PHYSICAL_CAMERA_ID = new OptionKey("camera2.cameraCaptureSession.physicalCameraId");
    /** The stream use case. */
    public static final OptionKey STREAM_USE_CASE = new OptionKey("camera2.cameraCaptureSession.streamUseCase");

    /** The kind is that of the merged config class; this stand-in has one. */
    public Camera2ImplConfig(ImmutableOptions options, byte kind) {
        super(options.values);
    }
}
