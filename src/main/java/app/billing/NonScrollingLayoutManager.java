/*
 * Linear layout manager that reports it can never scroll vertically, so RecyclerView does not
 * scroll it in that direction.
 */
package app.billing;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLayoutManager extends LinearLayoutManager {
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public NonScrollingLayoutManager(Context context) {
        super(context);
    }
}
