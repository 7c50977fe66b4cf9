package widget;

import android.animation.Animator;

/**
 * An animation to be started later, as a posted task (weather.ActionTask) starts it.
 */
public final class DelayedStart {
    public final Animator target;

    public DelayedStart(Animator target) {
        this.target = target;
    }
}
