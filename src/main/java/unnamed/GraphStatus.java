// Stand-in for camera-pipe's internal graph state, with the values the recovered code uses.
package unnamed;

public enum GraphStatus {
    STARTING
}
