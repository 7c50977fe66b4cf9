/*
 * Advances a spinning-ring progress indicator between animation cycles. Each repeat saves the
 * ring's current trims and rotation as the next cycle's starting values and steps to the next
 * color. It then either ends a finishing pass or moves on a rotation counter that wraps at five.
 */
package app.ui.listener2;

import android.view.animation.Animation;

public final class AnimationCycleListener implements Animation.AnimationListener {
    public final MatrixSource owner;
    public final MatrixSource.Ring ring;

    public AnimationCycleListener(MatrixSource source, MatrixSource.Ring prop) {
        owner = source;
        ring = prop;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        MatrixSource.Ring prop = ring;
        prop.startingStartTrim = prop.startTrim;
        prop.startingEndTrim = prop.endTrim;
        prop.startingRotation = prop.rotation;
        // The color index wraps; with 3 colors it runs 0, 1, 2, 0.
        prop.colorIndex = (prop.colorIndex + 1) % prop.colors.length;
        prop.startTrim = prop.endTrim;
        prop.invalidate();
        MatrixSource mRPB = owner;
        if (mRPB.finishing) {
            mRPB.finishing = false;
            animation.setDuration(1333L);
        } else {
            float rotationCount = mRPB.rotationCount;
            // The counter runs 0 to 4 and back to 0, and is not advanced on the repeat that ends a
            // finishing pass.
            mRPB.rotationCount = (rotationCount + 1.0f) % 5.0f;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        owner.rotationCount = 0.0f;
    }
}
