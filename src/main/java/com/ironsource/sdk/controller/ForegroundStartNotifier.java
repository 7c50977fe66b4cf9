package com.ironsource.sdk.controller;

import android.content.Intent;

import app.util.BaseForegroundService;
import app.util.ServiceStarter;

/**
 * Runs on the main thread after a BaseForegroundService gets a start or bind intent. Kind 1: the
 * "fgs:start_token" extra names ServiceStarter's pending start; that entry is taken once and its
 * callback goes on to bind the service. An intent without a token, or a token already taken (or
 * timed out), does nothing.
 */
public final class ForegroundStartNotifier implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ForegroundStartNotifier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                BaseForegroundService service = (BaseForegroundService) first;
                Intent intent = (Intent) second;
                if (intent == null) {
                    return;
                }
                String token = intent.getStringExtra("fgs:start_token");
                if (token == null) {
                    return;
                }
                ServiceStarter.ForegroundBindConnection.BindCallback callback =
                        ServiceStarter.getInstance(service).pendingStarts.remove(token);
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }
    }
}
