package app.titlebar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class NoReuseItemAnimator extends DefaultItemAnimator {
    @Override
    public final boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // When both holders are the same object, it is finished only once. Returning false queues no
        // change animation.
        if (oldHolder == newHolder) {
            if (oldHolder != null) {
                dispatchAnimationFinished(oldHolder);
            }
        } else {
            if (oldHolder != null) {
                dispatchAnimationFinished(oldHolder);
            }
            if (newHolder != null) {
                dispatchAnimationFinished(newHolder);
            }
        }
        return false;
    }
}
