package com.jalnolin.asynchronous.services;

import android.content.Intent;
import android.os.IBinder;

/**
 * The file manager's encryption service. Only what its callers name is here: the progress of its
 * task and of its progress handler goes to the service's notification
 * (app.listeners.PurchaseCallback, app.callback2.TaggedCallback). Nothing starts it yet.
 */
public class EncryptService extends ProgressiveService {

    public static final int NOTIFICATION_ID = 12;

    @Override
    public int getNotificationId() {
        return NOTIFICATION_ID;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static final class EncryptTask {
        public final EncryptService owner;

        public EncryptTask(EncryptService owner) {
            this.owner = owner;
        }
    }

    public static final class ProgressHandler {
        public final EncryptService service;

        public ProgressHandler(EncryptService service) {
            this.service = service;
        }
    }
}
