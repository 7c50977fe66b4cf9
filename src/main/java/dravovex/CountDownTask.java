/*
 * A TimerTask that, on each run, posts a DismissCheckTask carrying the same activity, scene,
 * callback and this task to the main looper. The dialog check and any ad display therefore happen
 * on the main thread rather than the timer thread.
 */
package dravovex;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.TimerTask;

public final class CountDownTask extends TimerTask {
    public final InterstitialAdController controller;
    public final FragmentActivity activity;
    public final String scene;
    public final InterstitialAdController.AdShowCallback callback;

    public CountDownTask(FragmentActivity activity, String scene, InterstitialAdController.AdShowCallback callback, InterstitialAdController controller) {
        this.controller = controller;
        this.activity = activity;
        this.scene = scene;
        this.callback = callback;
    }

    @Override
    public final void run() {
        new Handler(Looper.getMainLooper()).post(new DismissCheckTask(this, this.activity, this.scene, this.callback));
    }
}
