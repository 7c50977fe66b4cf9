/*
 * Paints one filled bar per visible child in a single color, which the constructor resolves once
 * from resources. No item offsets are reserved, so the bar occupies space the child's own bottom
 * margin leaves.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import one.browser.video.downloader.web.navigation.R;

// draws a horizontal divider below each child, inset by sideMargin on both sides
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public final int dividerHeight;
    public final int sideMargin;
    public final Paint paint;

    public DividerItemDecoration(Context context,
                                 int dividerHeight,
                                 int sideMargin) {
        this.dividerHeight = dividerHeight;
        this.sideMargin = sideMargin;
        this.paint = new Paint();
        this.paint.setColor(context.getColor(R.color.catalog_9999));
    }

    @Override
    public final void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Bars span from sideMargin to width minus sideMargin; with width 1080 and margin 16, that
        // is 16 to 1064.
        int right = parent.getWidth() - this.sideMargin;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts below the child's bottom margin. It is drawn in onDraw, so children
            // paint over it.
            int bottom = child.getBottom() + params.bottomMargin;
            c.drawRect(this.sideMargin,
                    bottom,
                    right,
                    bottom + this.dividerHeight,
                    this.paint);
        }
    }
}
