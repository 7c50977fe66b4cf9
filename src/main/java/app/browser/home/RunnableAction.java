/*
 * Adapts a TaskDispatcher to an interstitial callback: onCleanup runs the stored task directly on
 * the calling thread.
 */
package app.browser.home;

import ads2.InterstitialAdHelper;
import app.dispatch4.TaskDispatcher;

public final class RunnableAction implements InterstitialAdHelper.InterstitialCallback {
    public final Runnable task;

    public RunnableAction(TaskDispatcher taskDispatcher) {
        this.task = taskDispatcher;
    }

    @Override
    public final void onCleanup() {
        task.run();
    }
}
