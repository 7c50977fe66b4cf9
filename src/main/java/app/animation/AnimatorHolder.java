/*
 * Holds one mutable animator update listener in a public field for sharing.
 */
package app.animation;

import android.animation.ValueAnimator;

public final class AnimatorHolder {
    public ValueAnimator.AnimatorUpdateListener updateListener;
}
