package app.bootstrap;

import android.app.Application;
import android.content.Context;

/**
 * The first start-up delegate of MainApplication: it keeps the application context, which the
 * purchase debug path reads back through context.
 */
public final class CommonAppDelegate implements AppDelegate {
    public Context context;

    @Override
    public void init2(Application application) {
        this.context = application;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRemoteConfigRefreshed(Application application) {
    }
}
