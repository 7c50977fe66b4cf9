package animation;

import android.animation.ValueAnimator;

import com.welvelix.yzq.zxinglibrary.view.ViewfinderView;

/**
 * Moves the scan line of the code scanner's viewfinder: each animation step gives the line's new
 * y position, and the view is drawn again.
 */
public final class ScanLineUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewfinderView view;

    public ScanLineUpdateListener(ViewfinderView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.scanLineY = (Integer) animation.getAnimatedValue();
        view.invalidate();
    }
}
