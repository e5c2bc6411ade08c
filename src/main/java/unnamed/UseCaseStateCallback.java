// Stand-in for CameraX's UseCase.StateChangeCallback, which a camera implements.
package unnamed;

public interface UseCaseStateCallback {
}
