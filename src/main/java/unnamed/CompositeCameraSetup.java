// Stand-in for camera-pipe's internal CameraDeviceSetupCompat over several camera managers, with the members the recovered code uses.
package unnamed;

import java.util.List;

public final class CompositeCameraSetup {
    /** The CameraSetupImpl for each camera manager, primary first. */
    public final List setups;

    public CompositeCameraSetup(List setups) {
        this.setups = setups;
    }
}
