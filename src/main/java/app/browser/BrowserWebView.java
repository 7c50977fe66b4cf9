package app.browser;

import android.animation.Animator;
import android.content.Context;
import android.webkit.WebView;

/**
 * A web view with a loading animation and a task that runs once the animation has started
 * (app.movecopy.DeferredAction, case 1).
 */
public class BrowserWebView extends WebView {
    public Animator loadingAnimator;
    public Runnable pendingTask;

    public BrowserWebView(Context context) {
        super(context);
    }

    public void postTask(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }
}
