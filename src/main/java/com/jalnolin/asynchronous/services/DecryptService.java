package com.jalnolin.asynchronous.services;

import android.content.Intent;
import android.os.IBinder;

/**
 * The file manager's decryption service. Only what its callers name is here: its task's progress
 * goes to the service's notification (app.listeners.ProgressListenerAdapter,
 * app.callback2.ActionDispatcher). Nothing starts it yet.
 */
public class DecryptService extends ProgressiveService {

    public static final int NOTIFICATION_ID = 13;

    @Override
    public int getNotificationId() {
        return NOTIFICATION_ID;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static final class DecryptTask {
        public final DecryptService owner;

        public DecryptTask(DecryptService owner) {
            this.owner = owner;
        }

        // Kotlin callers read the owner as `service`.
        public final DecryptService getService() {
            return this.owner;
        }
    }
}
