// Stand-in for camera-pipe's internal holder that SuspendTaskRunner kind 2 clears, with the members the recovered code uses.
package unnamed;

public interface ParamHolder {
    void set(Object value);
}
