package app.overlay;

import android.animation.Animator;

/**
 * Holds an overlay's two animators (the holder app.qrscan.MultiClickListener cancels both, then
 * starts the one that belongs to the clicked view).
 */
public final class OverlayLayoutHelper {
    public Animator firstAnimator;
    public Animator secondAnimator;

    /** Cancels both animators; one not yet set is skipped. */
    public final void cancelAnimations() {
        if (firstAnimator != null) {
            firstAnimator.cancel();
        }
        if (secondAnimator != null) {
            secondAnimator.cancel();
        }
    }
}
