/*
 * Button that draws a moving diagonal light streak across itself. Each onDraw draws one stroke at
 * the current offset, advances the offset by step pixels and requests another frame, until the
 * streak has passed the right edge. It then rewinds the offset and posts flashRunnable with a
 * two-second delay. All animation state lives in the shared FlashState, whose waiting flag stops
 * drawing while it is set, and detaching removes the pending runnable and clears that flag.
 */
package com.velvotra.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.applovin.mediation.adapters.google.R;

import ads.mediation.FlashState;
import ads.mediation.TimeUtils;

import app.lifecycle2.Logger2;

@Deprecated(since = "Use FlashButton in lib UI instead")
public class AdsFlashButton extends AppCompatButton {
    public final FlashState flashState = new FlashState();

    public AdsFlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        flashState.view = this;
        flashState.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        flashState.paint.setStyle(Paint.Style.STROKE);
        flashState.paint.setColor(Color.WHITE);
        // The streak is a single line stroked 100 pixels wide, and the path is never filled.
        flashState.paint.setStrokeWidth(100);
        flashState.path = new Path();
        Logger2 log = TimeUtils.LOG;
        // Step is 8 dp in pixels, e.g. 24 at density 3.0, and a result of 0 at very low density is
        // raised to 1 so the offset always advances.
        flashState.step = (int) (8.0F * context.getResources().getDisplayMetrics().density);
        if (flashState.step == 0) {
            flashState.step = 1;
        }
        Resources resources = context.getResources();
        flashState.flashEnabled = resources.getBoolean(R.bool.ads_flash_enabled_default_value);
    }

    public int getFlashColor() {
        return flashState.paint.getColor();
    }

    public void setFlashColor(int flashColor) {
        flashState.paint.setColor(flashColor);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removing the pending runnable on detach stops a queued restart, and clearing waiting
        // lets drawing resume after the button is attached again.
        if (flashState.view != null) {
            flashState.view.removeCallbacks(flashState.flashRunnable);
            flashState.waiting = false;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final Runnable flashAgain = flashState.flashRunnable;
        // This early return schedules no frame, so a disabled or waiting button stays still until
        // something invalidates it.
        if (!flashState.view.isEnabled() || !flashState.flashEnabled || flashState.waiting) {
            return;
        }

        final int buttonWidth = flashState.view.getWidth();
        final int glareHeight = flashState.view.getHeight();
        final int lineLength = 50;

        // A pending reset skips drawing for one frame, rewinds the offset to minus the height and
        // starts the two-second pause.
        if (flashState.pendingReset) {
            flashState.pendingReset = false;

            // Start offset
            flashState.offset = -glareHeight;
            flashState.waiting = true;

            // Trigger next flash
            flashState.view.postDelayed(flashAgain, 2000);
        } else {
            // Draw flash
            flashState.path.reset();
            // The line runs from bottom-left to top-right, extends 50 pixels past the top and
            // bottom edges, and spans a horizontal width of height plus 100.
            flashState.path.moveTo(flashState.offset - lineLength, glareHeight + lineLength);
            flashState.path.lineTo(flashState.offset + glareHeight + lineLength, -lineLength);
            flashState.path.close();

            // Alpha rises from 0.1 to 0.3 up to the light offset, then falls back to 0.1.
            final double lightOffset = (buttonWidth + 2 * glareHeight) * 0.3 - glareHeight;
            double alphaPercent;
            // Example: with width 200 and height 50, lightOffset is 300 * 0.3 - 50 = 40, so alpha
            // is 0.1 at offset -50, 0.3 at offset 40, and back to 0.1 at offset 250.
            if (flashState.offset < lightOffset) {
                alphaPercent = ((double) flashState.offset + (double) glareHeight) / (lightOffset + glareHeight) * (0.3 - 0.1) + 0.1;
            } else {
                alphaPercent = 0.3 - ((double) flashState.offset - lightOffset) / ((double) buttonWidth - lightOffset + glareHeight) * (0.3 - 0.1);
            }
            // Alpha 0.1 to 0.3 maps to about 25 to 76 out of 255.
            flashState.paint.setAlpha((int) (alphaPercent * 0xff));
            canvas.drawPath(flashState.path, flashState.paint);

            // Update properties
            flashState.offset += flashState.step;
            // The streak ends once the offset reaches width + height + 50, which puts the line's
            // leftmost point past the right edge.
            if (flashState.offset >= glareHeight + buttonWidth + lineLength) {
                // Reset offset, ready to flash again in 2s
                flashState.offset = -glareHeight;
                flashState.waiting = true;

                // Trigger next flash
                flashState.view.postDelayed(flashAgain, 2000);
            } else {
                // Trigger next frame update
                flashState.view.postInvalidate();
            }
        }
    }

    /**
     * Enabling only invalidates the view, so if waiting is set the next onDraw still returns
     * early.
     */
    public void setFlashEnabled(boolean enabled) {
        flashState.flashEnabled = enabled;
        if (flashState.view != null) {
            flashState.view.invalidate();
        }
    }
}
