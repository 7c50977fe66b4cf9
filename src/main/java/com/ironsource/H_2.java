package com.ironsource;

import android.content.Intent;

import app.file2.ForegroundServiceStarter;

/**
 * Holder of the program's own code, built as {@code new H_2(n, target, argument)}: run() switches
 * on n.
 * Case 14: posted to the main thread by app.file2.ForegroundService's onBind and onStartCommand
 * with the intent received. A start made by ForegroundServiceStarter carries its request's token
 * in the "fgs:start_token" extra: the pending request of that token is taken out and told that
 * the service has started, so the starter goes on to bind it. Intents without a token (the bind
 * intent has it removed) do nothing.
 * Cases 3, 4, 13 and 15 (ApkDeleteTask, WebMediaDetector, FileExplorerFragment,
 * NetworkSpeedTestPresenter) are not written yet.
 */
public final class H_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public H_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14: {
                Intent intent = (Intent) argument;
                String token = intent == null ? null : intent.getStringExtra("fgs:start_token");
                ForegroundServiceStarter starter = ForegroundServiceStarter.instance;
                if (token == null || starter == null) {
                    return;
                }
                ForegroundServiceStarter.ForegroundServiceConnection.ConnectionCallback callback =
                        (ForegroundServiceStarter.ForegroundServiceConnection.ConnectionCallback) starter.pendingStarts.remove(token);
                if (callback != null) {
                    callback.onSuccess();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
