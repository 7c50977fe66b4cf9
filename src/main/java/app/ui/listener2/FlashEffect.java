/*
 * Holds the drawing state for a flashing outline on a button. init sets up the paint and path, and
 * the flags track whether a flash is running, enabled and visible. endFlashTask turns the flash
 * off and asks the button to redraw; postInvalidate allows that from any thread.
 */
package app.ui.listener2;

import android.graphics.Paint;
import android.graphics.Path;

import com.welvelix.common.ui.view.FlashButton;

import app.util.DensityUtils;

public final class FlashEffect {

    public FlashButton button;
    public Paint paint;
    public Path path;
    public int pulseCount;
    public float strokeWidth;
    public boolean flashing;
    public boolean enabled;
    public boolean visible;

    public FlashEffect() {
        pulseCount = 0;
        flashing = false;
        enabled = true;
        visible = true;
    }

    /**
     * If run before init, when no button is set, it only clears the flag.
     */
    public final Runnable endFlashTask = new Runnable() {
        @Override
        public final void run() {
            FlashEffect.this.flashing = false;
            FlashButton flashButton = FlashEffect.this.button;
            if (flashButton != null) {
                flashButton.postInvalidate();
            }
        }
    };

    public final void init(FlashButton flashButton, float outlineWidthDp) {
        button = flashButton;
        strokeWidth = DensityUtils.dpToPx(outlineWidthDp);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        this.paint = paint;
        paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(-1);
        this.paint.setStrokeWidth(100.0f);
        this.path = new Path();
    }
}
