// Stand-in for CameraX's Config.OptionPriority, with the members the recovered code uses.
package unnamed;

public enum RequestPriority {
    DEFAULT_PRIORITY,
}
