package com.jalnolin.asynchronous.services;

import android.content.Intent;
import android.os.IBinder;

/**
 * The file manager's compression service. Only what its callers name is here: the progress of its
 * task and of its progress updater goes to the service's notification
 * (app.listeners.ZipAndQrCallback, app.callback2.ActionAdapter). Nothing starts it yet.
 */
public class ZipService extends ProgressiveService {

    public static final int NOTIFICATION_ID = 11;

    @Override
    public int getNotificationId() {
        return NOTIFICATION_ID;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static final class ZipTask {
        public final ZipService owner;

        public ZipTask(ZipService owner) {
            this.owner = owner;
        }
    }

    public static final class ProgressUpdater {
        public final ZipService service;

        public ProgressUpdater(ZipService service) {
            this.service = service;
        }
    }
}
