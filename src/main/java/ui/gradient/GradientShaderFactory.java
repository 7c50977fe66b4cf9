/*
 * Builds a vertical five-color linear gradient shader for a ShapeDrawable, created again each time
 * the drawable is resized. The colors are fixed at construction and placed at 0, 20, 50, 80 and
 * 100 percent of the height, and CLAMP repeats the end colors beyond those bounds.
 */
package ui.gradient;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {

    public final int firstColor;
    public final int secondColor;
    public final int thirdColor;
    public final int fourthColor;
    public final int fifthColor;

    public GradientShaderFactory(
            int firstColor,
            int secondColor,
            int thirdColor,
            int fourthColor,
            int fifthColor
    ) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.fourthColor = fourthColor;
        this.fifthColor = fifthColor;
    }

    @Override
    public Shader resize(int width, int height) {
        // Integer division runs before the float conversion, so an odd width of 101 gives 50, not
        // 50.5. Because the gradient line is vertical, x does not change the colors.
        float centreX = width / 2;
        return new LinearGradient(
            centreX,
            0,
            centreX,
            height,
            new int[]{
                this.firstColor,
                this.secondColor,
                this.thirdColor,
                this.fourthColor,
                this.fifthColor
            },
            new float[]{
                0.0f,
                0.2f,
                0.5f,
                0.8f,
                1.0f
            },
            Shader.TileMode.CLAMP);
    }
}
