// Stand-in for camera-pipe's StreamId.
package unnamed;

public interface StreamInfo {
}
