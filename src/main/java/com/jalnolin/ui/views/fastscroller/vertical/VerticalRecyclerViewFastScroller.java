package com.jalnolin.ui.views.fastscroller.vertical;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical fast scroller for the file explorer's lists: a handle on the right edge that follows
 * the list's scroll position and, when dragged, scrolls the list to the matching place.
 * <p>
 * The fragments set the list with {@link #setRecyclerView}, add {@link #getOnScrollListener()} to
 * it, and turn the scroller on with {@link #setInUse} only for long lists. After the list has been
 * still for the timeout ({@link #setTimeout}), the handle hides again.
 */
public class VerticalRecyclerViewFastScroller extends FrameLayout {
    public final View handle;
    @Nullable
    public RecyclerView recyclerView;
    /** Milliseconds without scrolling before the handle hides; 0 or less keeps it shown. */
    public long timeout;
    /** Only a scroller in use shows its handle. */
    public boolean inUse;
    public boolean dragging;

    public final Runnable hideHandle = new Runnable() {
        @Override
        public void run() {
            if (!dragging) {
                handle.animate().alpha(0f).setDuration(200).start();
            }
        }
    };

    public final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            if (!dragging) {
                moveHandleTo(scrollProgress(view));
            }
            if (dy != 0) {
                showHandle();
            }
        }
    };

    public VerticalRecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public VerticalRecyclerViewFastScroller(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRecyclerViewFastScroller(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handle = new View(context);
        GradientDrawable thumb = new GradientDrawable();
        thumb.setColor(Color.GRAY);
        thumb.setCornerRadius(dp(3));
        handle.setBackground(thumb);
        LayoutParams params = new LayoutParams(dp(6), dp(48), Gravity.END | Gravity.TOP);
        params.rightMargin = dp(2);
        addView(handle, params);
        handle.setAlpha(0f);
        setVisibility(GONE);
    }

    public final int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setRecyclerView(@Nullable RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /** Shows the scroller for long lists and hides it for short ones. */
    public void setInUse(boolean inUse) {
        this.inUse = inUse;
        setVisibility(inUse ? VISIBLE : GONE);
        if (!inUse) {
            removeCallbacks(hideHandle);
            handle.setAlpha(0f);
        }
    }

    public final void showHandle() {
        if (!inUse) {
            return;
        }
        removeCallbacks(hideHandle);
        handle.animate().cancel();
        handle.setAlpha(1f);
        if (timeout > 0) {
            postDelayed(hideHandle, timeout);
        }
    }

    /** How far the list is scrolled, from 0 (top) to 1 (bottom). */
    public static float scrollProgress(RecyclerView view) {
        int range = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent();
        if (range <= 0) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, view.computeVerticalScrollOffset() / (float) range));
    }

    public final void moveHandleTo(float progress) {
        float travel = getHeight() - handle.getHeight();
        handle.setY(Math.max(0f, travel * progress));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inUse || recyclerView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch near the right edge, where the handle runs, starts a drag.
                if (event.getX() < getWidth() - dp(32)) {
                    return false;
                }
                dragging = true;
                showHandle();
                scrollToTouch(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    scrollToTouch(event.getY());
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                showHandle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public final void scrollToTouch(float y) {
        RecyclerView view = recyclerView;
        if (view == null || view.getAdapter() == null) {
            return;
        }
        float travel = Math.max(1f, getHeight() - handle.getHeight());
        float progress = Math.max(0f, Math.min(1f, (y - handle.getHeight() / 2f) / travel));
        moveHandleTo(progress);
        int count = view.getAdapter().getItemCount();
        if (count > 0) {
            int position = Math.min(count - 1, Math.round(progress * (count - 1)));
            view.scrollToPosition(position);
        }
    }
}
