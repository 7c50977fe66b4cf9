package app.download.notification;

import android.view.MotionEvent;
import android.view.View;

import webview.WebViewEventHandler;

public final class GestureTouchListener implements View.OnTouchListener {

    public final WebViewEventHandler target;

    public GestureTouchListener(WebViewEventHandler target) {
        this.target = target;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the detector's result, so the touch is consumed only when a gesture is
        // recognised.
        return this.target.gestureDetector.onTouchEvent(event);
    }
}
