/*
 * A WorkManager job that logs the "name" string from its input data at debug level and then
 * returns success without doing other work.
 */
package com.belrovio;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.lifecycle2.Logger2;

public class KAWorker extends Worker {

    public static final Logger2 LOGGER = new Logger2("KAWorker");

    public KAWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    @NonNull
    public final ListenableWorker.Result doWork() {
        // getString returns null when no "name" key was supplied, so the log line then ends in
        // "name: null".
        String name = getInputData().getString("name");
        String message = "==> doWork, name: " + name;
        LOGGER.debug(message);
        ListenableWorker.Result.Success result;
        result = new ListenableWorker.Result.Success();
        return result;
    }
}
