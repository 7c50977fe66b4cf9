/* Stand-in for Firebase common (com.google.firebase:firebase-common), which no reachable registry serves. */
package com.google.firebase.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Firebase's executor for the main thread: each command is posted to the main looper. */
public enum UiExecutor implements Executor {
    INSTANCE;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        HANDLER.post(command);
    }
}
