package com.applovin.impl;

import android.content.Intent;

import app.dialog5.ClickDispatcher;
import app.file2.ForegroundServiceStarter;

/**
 * Holder of the program's own code, built by ForegroundServiceStarter.startService as
 * {@code new Y_2(starter, intent, dispatcher)}: the callback of the resident service's start.
 * Once the resident service runs in the foreground, the background service of the original
 * intent may start, and its outcome goes to the dispatcher; if the resident service failed to
 * start, the dispatcher gets false.
 */
public final class Y_2 implements ForegroundServiceStarter.StartCallback {
    public final ForegroundServiceStarter starter;
    public final Intent intent;
    public final ClickDispatcher dispatcher;

    public Y_2(ForegroundServiceStarter starter, Intent intent, ClickDispatcher dispatcher) {
        this.starter = starter;
        this.intent = intent;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onResult(boolean success) {
        if (!success) {
            dispatcher.onResult(false);
            return;
        }
        dispatcher.onResult(ForegroundServiceStarter.startServiceSafely(starter.context, intent));
    }
}
