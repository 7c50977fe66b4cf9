package com.jalnolin.asynchronous.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The file manager's archive extraction service. Only what its callers name is here: it is the
 * context that the extraction's messages are shown from (app.dispatch3.TaskRunner,
 * app.dispatch4.TaskRunnable7). Nothing starts it yet.
 */
public class ExtractService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
