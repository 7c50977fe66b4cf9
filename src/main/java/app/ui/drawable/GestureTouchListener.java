package app.ui.drawable;

import app.callback.CameraCallbackAdapter;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class GestureTouchListener extends RecyclerView.y_2 {

    public final CameraCallbackAdapter touchHandler;

    /**
     * Every touch event passed to a or b is forwarded to this handler.
     */
    public GestureTouchListener(CameraCallbackAdapter gestureTouchHandler) {
        this.touchHandler = gestureTouchHandler;
    }

    @Override
    public final void a(@NonNull RecyclerView rv, @NonNull MotionEvent event) {
        // The handler's result is discarded here.
        this.touchHandler.onTouchEvent(event);
    }

    @Override
    public final boolean b(@NonNull RecyclerView rv, @NonNull MotionEvent event) {
        // Unlike a, this returns the handler's result to the caller.
        return this.touchHandler.onTouchEvent(event);
    }
}
