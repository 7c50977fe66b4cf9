/*
 * Base class for services that ServiceStarter binds to during a foreground start. A subclass
 * supplies a binder whose getService returns the service, and the start action that
 * ForegroundBindConnection runs once it is connected. Binding and each start command both post a
 * ForegroundStartNotifier for this service and its intent onto the main-thread handler before
 * returning.
 */
package app.util;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.ironsource.sdk.controller.ForegroundStartNotifier;

public abstract class BaseForegroundService extends Service {

    public abstract void runStartAction();

    @NonNull
    public abstract ForegroundBinder createBinder();

    public abstract static class ForegroundBinder extends Binder {
        public abstract BaseForegroundService getService();
    }

    public static final int NO_FLAGS = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final IBinder onBind(Intent intent) {
        handler.post(new ForegroundStartNotifier(1, BaseForegroundService.this, intent));
        return createBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.post(new ForegroundStartNotifier(1, BaseForegroundService.this, intent));
        return super.onStartCommand(intent, flags, startId);
    }
}
