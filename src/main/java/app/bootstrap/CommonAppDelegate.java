package app.bootstrap;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.welvelix.common.AppStateController;

import app.dispatch.RunnableDispatcher;
import app.lock.AdHelper;
import app.lock.AppLockActivityCallback;
import app.lock.AppLockForegroundListener;
import app.lock.ScreenOffReceiver;
import app.network2.NetworkChangeReceiver;
import app.tasks4.BillingManager;

/**
 * The first start-up delegate of MainApplication: it keeps the application context, which the
 * purchase debug path reads back through context, and starts the billing client (RunnableDispatcher
 * kind 16), which the licence screens and the licence refresh connect through. It registers on the
 * application what follows the whole app: the connectivity receiver that resumes downloads (as
 * AdsAppDelegate registers its own), and the app lock's lifecycle listeners and screen-off receiver.
 */
public final class CommonAppDelegate implements AppDelegate {
    public Context context;

    @Override
    public void init2(Application application) {
        this.context = application;
        new RunnableDispatcher(16, BillingManager.getInstance(), application).run();
        IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        application.registerReceiver(new NetworkChangeReceiver(), networkFilter);
        AdHelper appLock = AdHelper.getInstance();
        AppStateController.getInstance().addAppListener(new AppLockForegroundListener(appLock, application));
        AppStateController.getInstance().addActivityListener(new AppLockActivityCallback(appLock));
        application.registerReceiver(new ScreenOffReceiver(appLock), new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRemoteConfigRefreshed(Application application) {
    }
}
