package app.tallatra;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list's item animator: an added holder is finished at once and gets no animation.
 */
public final class NoChangeAnimator extends DefaultItemAnimator {
    @Override
    public final boolean animateAdd(RecyclerView.ViewHolder holder) {
        dispatchAnimationFinished(holder);
        return false;
    }
}
