package app.ui.drawable;

import app.callback.Request;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class GestureTouchListener extends RecyclerView.SimpleOnItemTouchListener {

    public final Request touchHandler;

    /**
     * Every touch event passed to onTouchEvent or onInterceptTouchEvent is forwarded to this handler.
     */
    public GestureTouchListener(Request gestureTouchHandler) {
        this.touchHandler = gestureTouchHandler;
    }

    @Override
    public final void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent event) {
        // The handler's result is discarded here.
        this.touchHandler.onTouchEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent event) {
        // Unlike onTouchEvent, this returns the handler's result to the caller.
        return this.touchHandler.onTouchEvent(event);
    }
}
