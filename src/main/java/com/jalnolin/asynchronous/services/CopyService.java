package com.jalnolin.asynchronous.services;

import android.content.Intent;
import android.os.IBinder;

/**
 * The file manager's copy service. Only what its callers name is here: the bytes done by its copy
 * worker go to the service's notification, indeterminate while a move runs
 * (app.callback.DispatchingListener). Nothing starts it yet.
 */
public class CopyService extends ProgressiveService {

    public static final int NOTIFICATION_ID = 14;

    @Override
    public int getNotificationId() {
        return NOTIFICATION_ID;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static final class CopyWorker {
        public final CopyService service;
        public final boolean isMove;

        public CopyWorker(CopyService service, boolean isMove) {
            this.service = service;
            this.isMove = isMove;
        }
    }
}
