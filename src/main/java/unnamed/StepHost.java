// Stand-in for the camera-pipe internal that holds the camera's request controller, with the members the recovered code uses.
package unnamed;

public class StepHost {
    public CameraRequestController requestController;

    private final StepSessions sessions = new StepSessions();

    public StepSessions sessions() {
        return sessions;
    }
}
