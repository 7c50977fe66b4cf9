package com.ironsource;

import app.consent.ConsentCallback;
import app.tasks5.WebMediaDetector;
import app.tasks5.MediaDetectCallback;

/**
 * Runnable holder of the program's own code (its real name was lost); type picks the case:
 * 2: WebMediaDetector.MediaJsBridge.showLoadingV1, on the main thread: asks the listener set when
 * this runs to show its loading view.
 * 3: UmpConsent.handleUmp, when the consent info update failed or timed out: completes the
 * callback, so the start goes on without a consent form.
 */
public final class mj_2 implements Runnable {
    public final Object target;
    public final int type;

    public mj_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 2 -> {
                MediaDetectCallback listener = ((WebMediaDetector.MediaJsBridge) target).detector.listener;
                if (listener != null) {
                    listener.showLoading();
                }
            }
            case 3 -> {
                ConsentCallback callback = (ConsentCallback) target;
                callback.onNetworkRequestComplete();
                callback.onComplete();
            }
            default -> {
            }
        }
    }
}
