/*
 * Draws the theme's divider below each row except the adapter's last item. getItemOffsets reserves
 * the divider's height under each such row, and onDraw paints the divider into that space. The
 * startInset and endInset fields start at 0 and are mirrored for right-to-left layouts.
 */
package app.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider under each row of a list, except the last, inset from the start and the end edge.
 * The divider is the theme's android:listDivider.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public int startInset;
    public int endInset;

    public ListItemDecoration(Context context) {
        // If the theme has no listDivider, the drawable is null, and both callbacks then do
        // nothing.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Views without a position (NO_POSITION) and the last item get no offset; with 5 items,
        // only positions 0 to 3 get one.
        if (adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // In RTL the start inset sits on the right. With width 1080, no padding and startInset 72,
        // LTR draws from 72 to 1080 and RTL from 0 to 1008.
        int left = parent.getPaddingLeft() + (rtl ? endInset : startInset);
        int right = parent.getWidth() - parent.getPaddingRight() - (rtl ? startInset : endInset);
        int count = parent.getChildCount();
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The decoration's offset lies beyond the child's bottom margin, so the divider starts
            // after that margin and fills the reserved space.
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
