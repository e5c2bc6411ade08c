// Stand-in for CameraX's SessionConfig.OptionUnpacker: its presence tells that a use case's options can make a session config.
package unnamed;

public interface OptionUnpacker {
}
