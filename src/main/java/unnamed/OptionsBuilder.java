// Stand-in for CameraX's MutableOptionsBundle, with the members the recovered code uses.
package unnamed;

public class OptionsBuilder {
    public static OptionsBuilder create() {
        return new OptionsBuilder();
    }
}
