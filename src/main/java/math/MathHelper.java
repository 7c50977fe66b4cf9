package math;

/** Arithmetic that the views share. */
public final class MathHelper {

    /**
     * The inset that centres a length of {@code lengthDp} dp (at {@code density}) in {@code size}
     * pixels: (size - density * lengthDp) / parts.
     */
    public static float computeInset(float density, float lengthDp, float size, float parts) {
        return (size - density * lengthDp) / parts;
    }
}
