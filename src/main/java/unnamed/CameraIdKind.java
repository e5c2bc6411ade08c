/*
 * Declares nine shared constants of a Kind subtype. The class adds no fields or methods of its
 * own, so the constants differ only as separate objects created once at class initialisation.
 */
package unnamed;

public final class CameraIdKind extends Kind {
    public static final CameraIdKind KIND_B = new CameraIdKind();
    public static final CameraIdKind KIND_C = new CameraIdKind();
    public static final CameraIdKind KIND_D = new CameraIdKind();
    public static final CameraIdKind KIND_E = new CameraIdKind();
    public static final CameraIdKind KIND_F = new CameraIdKind();
    public static final CameraIdKind KIND_G = new CameraIdKind();
    public static final CameraIdKind KIND_H = new CameraIdKind();
    public static final CameraIdKind KIND_I = new CameraIdKind();
    public static final CameraIdKind KIND_J = new CameraIdKind();
}
