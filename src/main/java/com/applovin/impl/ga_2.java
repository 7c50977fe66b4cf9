package com.applovin.impl;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.bgload.BgLoadRequest;
import app.consent.ConsentCallback;
import app.tasks5.WebMediaDetector;
import app.lifecycle2.MainThreadHandler;

/**
 * Runnable holder of the program's own code (its real name was lost); type picks the case:
 * 3: WebMediaDetector.BgWebViewLoader, in the background after a url was loaded in the bg webview:
 * waits until the bg webview reports the page loaded, then loads the next queued url on the
 * main thread.
 * 4: UmpConsent.handleUmp, 200 ms after the cached consent form was shown: tells the callback
 * that the network part is complete.
 */
public final class ga_2 implements Runnable {
    public final Object target;
    public final int type;

    public ga_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 3 -> {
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
                    MainThreadHandler.post(loader::loadNext);
                }
            }
            case 4 -> ((ConsentCallback) target).onNetworkRequestComplete();
            default -> {
            }
        }
    }
}
