package progress;

import android.animation.ValueAnimator;

import com.belrovio.mireria.ui.activity.CleanJunkActivity;

import java.util.Locale;

/**
 * Holder of the program's own code, built as {@code new ProgressUpdateListener(target, n)}:
 * onAnimationUpdate switches on n.
 * Case 1: CleanJunkActivity's cleaning progress (0 to 80, then 80 to 100) shown in its title, with
 * two decimals and a dot separator.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public ProgressUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 1: {
                CleanJunkActivity activity = (CleanJunkActivity) target;
                // The animator must supply Float values or this cast throws.
                float value = (Float) animation.getAnimatedValue();
                activity.titleText.setText(String.format(Locale.US, "%.2f", value));
                return;
            }
            default:
                return;
        }
    }
}
