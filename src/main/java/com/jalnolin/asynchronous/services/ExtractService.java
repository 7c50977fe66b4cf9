package com.jalnolin.asynchronous.services;

import android.content.Intent;
import android.os.IBinder;

/**
 * The file manager's archive extraction service. Only what its callers name is here: it is the
 * context that the extraction's messages are shown from (app.dispatch3.TaskRunner,
 * app.dispatch4.TaskRunnable7), and its progress goes to its notification
 * (app.listeners.ExtractAndWeatherCallback). Nothing starts it yet.
 */
public class ExtractService extends ProgressiveService {

    public static final int NOTIFICATION_ID = 10;

    @Override
    public int getNotificationId() {
        return NOTIFICATION_ID;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
