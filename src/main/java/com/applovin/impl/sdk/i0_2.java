package com.applovin.impl.sdk;

import app.lifecycle2.MainThreadHandler;

/**
 * Holder of the program's own code, built as {@code new i0_2(n, target, arg)}: run() switches on n.
 * Case 4: dravovex.AdDirector.handleUmp's wait, run on AsyncTask's serial executor: the consent
 * step (arg, a Runnable) is handed back to the main thread, where the consent form may show.
 * app.detect.WebMediaDetector also builds one with n = 2 (a WebView and a JSON list of m3u8 urls
 * to inject); its script stands nowhere in the tree, so that case is not written yet.
 */
public final class i0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public i0_2(int n, Object target, Object arg) {
        this.a = n;
        this.b = target;
        this.c = arg;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 4: {
                MainThreadHandler.post((Runnable) this.c);
                return;
            }
            default:
                return;
        }
    }
}
