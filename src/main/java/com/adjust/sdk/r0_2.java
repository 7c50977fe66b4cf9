package com.adjust.sdk;

import request.RequestTask;

import app.ads.AdLayer;
import app.ads.AdLoadResultCallback;
import app.ads.WaterfallBenchAdProvider;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Runs one of several posted tasks, chosen by {@link #a}.
 */
public final class r0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * The type selects the branch in run(); target and argument are cast to what that branch
     * expects.
     */
    public r0_2(int type, Object target, Object argument) {
        a = type;
        b = target;
        c = argument;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.f((ActivityHandler) b, (OnIsEnabledListener) c);
                return;
            case 1:
                {
                    WaterfallBenchAdProvider provider = (WaterfallBenchAdProvider) b;
                    // Load the layers one after another until one of them succeeds
                    for (AdLayer layer : (List<AdLayer>) c) {
                        // await has no timeout, so each layer blocks this thread until its
                        // callback counts down. An interrupt stops the waterfall, and if no
                        // layer loads the loop simply ends.
                        CountDownLatch latch = new CountDownLatch(1);
                        provider.loadLayer(layer, new AdLoadResultCallback(provider, latch, layer));
                        try {
                            latch.await();
                            if (!provider.isLoaded()) {
                                continue;
                            }
                        } catch (InterruptedException e) {
                            WaterfallBenchAdProvider.WATERFALL_LOG.error(null, e);
                            Thread.currentThread().interrupt();
                            return;
                        }
                        break;
                    }
                    return;
                }
            default:
                {
                    RequestTask task = (RequestTask) b;
                    Exception error = (Exception) c;
                    // The error is delivered to the owner's callback on this thread.
                    task.owner.callback.onError(error);
                    return;
                }
        }
    }
}
