package video.gl;

import android.opengl.Matrix;

import com.google.android.exoplayer2.util.TimedValueQueue;

public final class TextureTransform {
    public final float[] matrix = new float[16];
    public final float[] transformMatrix = new float[16];
    public final TimedValueQueue<float[]> matrixHistory = new TimedValueQueue<>();
    public boolean dirty;

    // Builds in target a rotation about the Y axis taken from elements 8 and 10 of matrix.
    public static void rotateAroundY(float[] target, float[] matrix) {
        Matrix.setIdentityM(target, 0);
        // With element 8 = 3 and element 10 = 4, hypot is 5, giving 0.8 and 0.6. If both are zero,
        // every division yields NaN.
        float hypot = (float) Math.sqrt(matrix[10] * matrix[10] + matrix[8] * matrix[8]);
        target[0] = matrix[10] / hypot;
        target[2] = matrix[8] / hypot;
        target[8] = -matrix[8] / hypot;
        target[10] = matrix[10] / hypot;
    }
}
