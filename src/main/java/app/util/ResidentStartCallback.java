/*
 * Chains a requested background start onto the resident service start. When the resident
 * foreground start reports success, it makes a plain startServiceSafely call with the saved intent
 * and forwards that result. When the resident start fails, it forwards false without trying.
 */
package app.util;

import android.content.Intent;

import app.logging.DebugLog;

public final class ResidentStartCallback implements ServiceStarter.StartCallback {
        public final ServiceStarter service;
        public final Intent intent;
        public final CallbackAdapter callback;

        public ResidentStartCallback(ServiceStarter service, Intent intent, CallbackAdapter callback) {
            this.service = service;
            this.intent = intent;
            this.callback = callback;
        }

        @Override
        public void onResult(boolean success) {
            DebugLog.log("==> doStartBackgroundService, doStartForegroundService callback: ", success, ServiceStarter.LOG);
            if (success) {
                callback.onResult(ServiceStarter.startServiceSafely(service.appContext, intent));
            } else {
                callback.onResult(false);
            }
        }
    }
