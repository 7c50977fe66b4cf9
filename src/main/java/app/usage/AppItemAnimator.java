/*
 * Skips add animations: each added row is reported finished at once, and returning false tells
 * RecyclerView nothing is pending.
 */
package app.usage;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class AppItemAnimator extends DefaultItemAnimator {
    /**
     * 不播放动画，直接结束
     */
    @Override
    public boolean animateAdd(RecyclerView.ViewHolder viewHolder) {
        dispatchAddFinished(viewHolder);
        return false;
    }
}
