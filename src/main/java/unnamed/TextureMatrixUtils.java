/*
 * Changes a 4x4 texture matrix in place so that rotation and vertical flip pivot on the texture
 * centre (0.5, 0.5), not the origin: each transform translates there, applies itself, then
 * translates back.
 */
package unnamed;

import android.opengl.Matrix;

public abstract class TextureMatrixUtils {
    public static void rotateTexture(float[] matrix, float degrees) {
        Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0.0f);
        Matrix.rotateM(matrix, 0, degrees, 0.0f, 0.0f, 1.0f);
        Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0.0f);
    }

    public static void flipTextureVertically(float[] matrix) {
        Matrix.translateM(matrix, 0, 0.0f, 0.5f, 0.0f);
        Matrix.scaleM(matrix, 0, 1.0f, -1.0f, 1.0f);
        Matrix.translateM(matrix, 0, -0.0f, -0.5f, 0.0f);
    }
}
