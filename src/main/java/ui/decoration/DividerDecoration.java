/*
 * Paints a horizontal divider under each visible RecyclerView child, inset by the same padding on
 * both sides, in a color read from resources at construction. The lines are drawn in onDraw, so
 * they sit beneath the item views. No item offsets are added, so space for the line has to come
 * from child margins or layout.
 */
package ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import one.browser.video.downloader.web.navigation.R;

public final class DividerDecoration extends RecyclerView.ItemDecoration {

    public final int dividerHeight;
    public final int horizontalPadding;
    public final Paint paint;

    public DividerDecoration(Context context, int dividerHeight, int horizontalPadding) {
        this.dividerHeight = dividerHeight;
        this.horizontalPadding = horizontalPadding;
        Paint paint = new Paint();
        this.paint = paint;
        paint.setColor(context.getColor(R.color.news_division_line));
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas, RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        int width = recyclerView.getWidth();
        int left = this.horizontalPadding;
        // Padding 16 on a list 360 wide draws from x 16 to x 344.
        int right = width - left;
        int childCount = recyclerView.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = recyclerView.getChildAt(index);
            // The line starts below the child's bottom margin; a bottom of 200, a margin of 4 and
            // a dividerHeight of 2 fill y 204 to 206.
            int top = childAt.getBottom() + ((RecyclerView.LayoutParams) childAt.getLayoutParams()).bottomMargin;
            canvas.drawRect(left, top, right, this.dividerHeight + top, this.paint);
        }
    }
}
