package app.lifecycle2;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.util.LocaleUtils;
import app.log2.MainThreadRunner;

import java.util.Locale;

/**
 * The base of the app's Application. It fills the process-wide holders (MainThreadHandler,
 * MainThreadRunner, SdkPolicy) as soon as a base context is attached, and applies the language that the
 * subclass picks in getLocale2 (null keeps the system language) to the app and its activities.
 * On create it starts AppLifecycleManager, which follows the app's activities from then on.
 */
public abstract class AdRequest2 extends Application {

    /** The language that the user chose, or null for the system language. */
    public abstract Locale getLocale2(Context context);

    @Override
    public void attachBaseContext(Context base) {
        MainThreadHandler.instance = this;
        MainThreadHandler.appContext = this;
        MainThreadRunner.application = this;
        MainThreadRunner.appContext = this;
        MainThreadRunner.applicationContext = this;
        SdkPolicy.appContext = this;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        MainThreadHandler.handler = mainHandler;
        MainThreadRunner.mainHandler = mainHandler;
        LocaleUtils.fallbackLocale = Locale.getDefault();
        LocaleUtils.appLocale = getLocale2(base);
        super.attachBaseContext(LocaleUtils.wrapContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLifecycleManager.getInstance().init(this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleUtils.applyLocale(this);
    }
}
