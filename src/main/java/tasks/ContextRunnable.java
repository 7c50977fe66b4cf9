package tasks;

import android.content.Context;

import service.ServiceHelper;

/** Runs one of the start-up jobs that need the application context, selected by kind. */
public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                // AppBootstrap's start-up read of the traffic counters, off the main thread.
                ServiceHelper.info = ServiceHelper.createInfo();
                break;
            default:
                break;
        }
    }
}
