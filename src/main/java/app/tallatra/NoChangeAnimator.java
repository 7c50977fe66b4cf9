package app.tallatra;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list's item animator: f hands the holder to b and returns false.
 */
public final class NoChangeAnimator extends androidx.recyclerview.widget.q_2 {
    @Override
    public final boolean f(RecyclerView.ViewHolder holder) {
        b(holder);
        return false;
    }
}
