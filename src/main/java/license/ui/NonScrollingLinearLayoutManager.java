/*
 * A LinearLayoutManager whose canScrollVertically always returns false, so its RecyclerView never
 * scrolls vertically; horizontal scrolling keeps the inherited behaviour.
 */
package license.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLinearLayoutManager extends LinearLayoutManager {
    public NonScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
