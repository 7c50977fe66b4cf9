package app.view.listeners;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Posts the given action at the front of the main thread's queue on the view's first draw.
 * The listener itself is removed after the next global layout, since it can't be removed
 * from inside {@link #onDraw()}.
 */
public final class DrawOnceListener implements ViewTreeObserver.OnDrawListener {
    @SuppressLint("ThreadPoolCreation")
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final AtomicReference<View> viewRef;
    public final Runnable action;

    public DrawOnceListener(View view, Runnable action) {
        this.viewRef = new AtomicReference<>(view);
        this.action = action;
    }

    @Override
    public void onDraw() {
        // getAndSet(null) makes the action run at most once, even if onDraw fires again before the
        // listener is removed.
        View view = viewRef.getAndSet(null);

        if (view == null) {
            return;
        }

        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();

        viewTreeObserver.addOnGlobalLayoutListener(new DrawListenerRemover(this, view));

        // Posting at the front of the queue makes the action run before any other pending
        // main-thread messages.
        handler.postAtFrontOfQueue(action);
    }
}
