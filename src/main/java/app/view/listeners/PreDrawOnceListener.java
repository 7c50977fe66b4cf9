package app.view.listeners;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;


/**
 * On the view's first pre-draw pass, removes itself and posts one task to the main thread's queue
 * and another one at the front of it.
 */
public final class PreDrawOnceListener implements ViewTreeObserver.OnPreDrawListener {
    @SuppressLint("ThreadPoolCreation")
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final AtomicReference<View> viewRef;
    public final Runnable task;
    public final Runnable frontTask;

    public PreDrawOnceListener(View view, Runnable task, Runnable frontTask) {
        this.viewRef = new AtomicReference<>(view);
        this.task = task;
        this.frontTask = frontTask;
    }

    @Override
    public boolean onPreDraw() {
        // Clearing the reference turns later calls into no-ops, even if more arrive before the
        // removal takes effect.
        View view = viewRef.getAndSet(null);
        if (view == null) return true;

        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // Pre-draw listeners may unregister themselves during dispatch, unlike draw listeners.
        viewTreeObserver.removeOnPreDrawListener(this);

        handler.post(task);
        // frontTask is posted after task but goes to the front, so frontTask runs first.
        handler.postAtFrontOfQueue(frontTask);
        // Returning true never cancels the current frame.
        return true;
    }
}
