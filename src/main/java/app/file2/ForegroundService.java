/*
 * Base for services that are bound first and then promoted to the foreground. Subclasses supply a
 * binder exposing the service and the work to run once promoted. Binding and start commands both
 * post the same task, with the incoming intent, to the main thread.
 */
package app.file2;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.ironsource.H_2;

public abstract class ForegroundService extends Service {

    public final Handler mainHandler;

    public ForegroundService(){
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @NonNull
    public abstract ForegroundBinder getBinder();

    public abstract void startForegroundWork();

    @Override
    public final IBinder onBind(Intent intent) {
        mainHandler.post(new H_2(14, this, intent));
        // The returned binder must be a ForegroundBinder; otherwise the connection in
        // ForegroundServiceStarter unbinds and reports failure.
        return getBinder();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        mainHandler.post(new H_2(14, this, intent));
        return super.onStartCommand(intent, flags, startId);
    }


    public static abstract class ForegroundBinder extends Binder {

        public abstract ForegroundService getService();
    }
}
