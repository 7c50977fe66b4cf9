/*
 * Puts spacing pixels below every row except the last, so the rows have even gaps between them and
 * no gap after the end.
 */
package app.sku.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SkuItemDecoration extends RecyclerView.ItemDecoration{
    public int spacing;

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        LinearLayoutManager layoutManager= (LinearLayoutManager) parent.getLayoutManager();
        if(layoutManager==null)
            return;
        int pos=parent.getChildAdapterPosition(view);
        // With three items, positions 0 and 1 get the bottom gap and position 2 does not.
        if(pos!=layoutManager.getItemCount()-1){
            outRect.bottom=spacing;
        }
    }
}
