package com.ironsource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.bgload.BgLoadRequest;
import app.log2.MainThreadRunner;
import app.tasks5.WebMediaDetector;

/**
 * Holder of the program's own code (not an ironSource class), built as {@code new J_2(target, n)}:
 * run() switches on n.
 * Case 6: WebMediaDetector.BgWebViewLoader, in the background after a url was loaded in the bg
 * webview: waits (at most 10 s) until the bg webview reports the page loaded, then loads the next
 * queued url on the main thread.
 * Kind 7 was posted only by FloatingVideoPresenter.onSeekFinished (500 ms after a seek), another
 * version of FloatingVideoPlayer that is left out for good; the kept player's delayed seek is
 * com.ironsource.di_2 kind 5.
 */
public final class J_2 implements Runnable {
    public final Object target;
    public final int kind;

    public J_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6 -> {
                WebMediaDetector.BgWebViewLoader loader = (WebMediaDetector.BgWebViewLoader) target;
                CountDownLatch latch = new CountDownLatch(1);
                loader.loadLatch = latch;
                try {
                    latch.await(10L, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    WebMediaDetector.logger.error(null, e);
                }
                loader.currentRequest = (BgLoadRequest) loader.pendingRequests.poll();
                if (loader.currentRequest != null) {
                    MainThreadRunner.post(loader::loadNext);
                }
            }
            default -> {
            }
        }
    }
}
