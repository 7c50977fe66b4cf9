package com.ironsource;

import android.content.Intent;

import app.file2.ForegroundServiceStarter;

import com.belrovio.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

import speedcontract.NetworkSpeedTestView;
import speedmodel.SpeedResult;

/**
 * Holder of the program's own code, built as {@code new H_2(n, target, argument)}: run() switches
 * on n.
 * Case 14: posted to the main thread by app.file2.ForegroundService's onBind and onStartCommand
 * with the intent received. A start made by ForegroundServiceStarter carries its request's token
 * in the "fgs:start_token" extra: the pending request of that token is taken out and told that
 * the service has started, so the starter goes on to bind it. Intents without a token (the bind
 * intent has it removed) do nothing.
 * Case 15: posted by NetworkSpeedTestPresenter's ping listener with the address lookup's result:
 * the speed test screen shows the public IP address and its country.
 * Cases 3, 4 and 13 (ApkDeleteTask, WebMediaDetector, FileExplorerFragment) are not written yet.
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
            case 15: {
                NetworkSpeedTestView view = (NetworkSpeedTestView) ((NetworkSpeedTestPresenter) target).view;
                SpeedResult result = (SpeedResult) argument;
                // A detached view hears nothing.
                if (view != null) {
                    view.showLocation(result.ip, result.location);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
