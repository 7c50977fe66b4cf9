/*
 * Turns a pair of measure specs into EXACTLY specs for the largest size with the requested aspect
 * ratio that fits them. Width is tried first and height is the fallback. The specs come back
 * unchanged when the ratio is not positive or both sizes are zero; the spec modes are never read.
 */
package app.titlebar;

import android.view.View;

public final class AspectRatioMeasurer {
    // Fits the largest size with the given aspect ratio into the measure specs.
    public static int[] measureWithAspectRatio(int widthMeasureSpec, int heightMeasureSpec, int aspectWidth, int aspectHeight) {
        if (aspectWidth <= 0 || aspectHeight <= 0) {
            return new int[]{widthMeasureSpec, heightMeasureSpec};
        }

        int specWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        if (specWidth > 0 || specHeight > 0) {
            // Example: specs 1000x600 at ratio 16:9 give 1000*9/16 = 562 by integer division,
            // which fits under 600, so the result is 1000x562.
            int measuredHeight = specWidth * aspectHeight / aspectWidth;
            int measuredWidth;
            if (specWidth > 0 && (specHeight <= 0 || measuredHeight <= specHeight)) {
                measuredWidth = specWidth;
            } else {
                // Reached when the width is zero or the derived height overflows the spec:
                // 1000x400 at 16:9 needs 562 > 400, so height becomes 400 and width 400*16/9 =
                // 711.
                measuredHeight = specHeight;
                measuredWidth = specHeight * aspectWidth / aspectHeight;
            }
            return new int[]{
                    View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY)
            };
        } else {
            return new int[]{widthMeasureSpec, heightMeasureSpec};
        }
    }
}
