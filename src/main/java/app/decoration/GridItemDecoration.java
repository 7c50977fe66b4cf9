package app.decoration;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The grid mode's decoration: it adds no offsets and draws nothing; switching to the grid removes
 * the list's divider.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    public GridItemDecoration(Context context) {
    }
}
