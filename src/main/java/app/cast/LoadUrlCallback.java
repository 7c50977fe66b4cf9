package app.cast;

import java.util.concurrent.CountDownLatch;

import app.video.LoadResultCallback;

import app.cast.core.ResultCallback;

public final class LoadUrlCallback implements ResultCallback {
    public final CastController controller;
    public final CountDownLatch latch;
    public final LoadResultCallback callback;

    public LoadUrlCallback(CastController controller, CountDownLatch latch, LoadResultCallback callback) {
        this.controller = controller;
        this.latch = latch;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj) {
        // Counting down first tells the kind-0 BackgroundTask that a reply came, so it posts
        // nothing. The device's result is passed on.
        this.latch.countDown();
        controller.onLoadUrlResult(this.callback, (Boolean) obj, "loadUrl");
    }
}
