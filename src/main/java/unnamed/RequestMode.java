// Stand-in for camera-pipe's UseCaseCameraRequestControl.Type, with the members the recovered code uses.
package unnamed;

public enum RequestMode {
    DEFAULT,
}
