package app.titlebar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class NoReuseItemAnimator extends DefaultItemAnimator {
    @Override
    public final boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // When both holders are the same object, it goes to b only once. Returning false queues no
        // change animation.
        if (oldHolder == newHolder) {
            if (oldHolder != null) {
                b(oldHolder);
            }
        } else {
            if (oldHolder != null) {
                b(oldHolder);
            }
            if (newHolder != null) {
                b(newHolder);
            }
        }
        return false;
    }
}
