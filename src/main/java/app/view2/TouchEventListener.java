package app.view2;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.bidmachine.l1_2;

/**
 * Forwards RecyclerView item touch events to an l1_2 handler through its a method. The result is
 * used when intercepting but ignored while handling.
 */
public final class TouchEventListener extends RecyclerView.SimpleOnItemTouchListener {
    public final l1_2 touchHandler;

    public TouchEventListener(l1_2 touchHandler){
        this.touchHandler = touchHandler;
    }

    @Override
    public final void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event){
        this.touchHandler.a(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event){
        // When this returns true, RecyclerView sends the rest of the gesture to onTouchEvent
        // instead of to its children.
        return this.touchHandler.a(event);
    }
}
