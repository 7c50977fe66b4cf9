package weather.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line of the given colour and height (in pixels) below each visible child, across the
 * whole width of the list.
 */
public final class DividerLineDecoration extends RecyclerView.ItemDecoration {
    public final int lineHeight;
    public final Paint paint = new Paint();

    public DividerLineDecoration(int color, int lineHeight) {
        this.lineHeight = lineHeight;
        paint.setColor(color);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int right = parent.getWidth();
        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = parent.getChildAt(index);
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            canvas.drawRect(0, top, right, top + lineHeight, paint);
        }
    }
}
