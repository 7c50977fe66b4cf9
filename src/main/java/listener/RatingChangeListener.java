package listener;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Holder of the program's own code, built as {@code new RatingChangeListener(target, n)}:
 * onRatingChanged switches on n.
 * Case 1: the rating on FeedbackActivity changed; the submit button is re-checked, as after each
 * edit of the other inputs (the rating itself is read when the feedback is sent).
 */
public final class RatingChangeListener implements MaterialRatingBar.OnRatingChangeListener {
    public final Object target;
    public final int kind;

    public RatingChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
        switch (kind) {
            case 1:
                ((FeedbackActivity) target).updateSubmitButtonState();
                return;
            default:
                return;
        }
    }
}
