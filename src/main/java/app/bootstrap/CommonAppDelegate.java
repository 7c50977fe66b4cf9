package app.bootstrap;

import android.app.Application;
import android.content.Context;

import app.dispatch.RunnableDispatcher;
import app.tasks4.BillingManager;

/**
 * The first start-up delegate of MainApplication: it keeps the application context, which the
 * purchase debug path reads back through context, and starts the billing client (RunnableDispatcher
 * kind 16), which the licence screens and the licence refresh connect through.
 */
public final class CommonAppDelegate implements AppDelegate {
    public Context context;

    @Override
    public void init2(Application application) {
        this.context = application;
        new RunnableDispatcher(16, BillingManager.getInstance(), application).run();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRemoteConfigRefreshed(Application application) {
    }
}
