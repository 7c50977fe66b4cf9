/*
 * Starts services despite Android's background-start limits, choosing a path by API level, app
 * state and permissions. startService makes a plain start when one is allowed; otherwise it first
 * brings up a resident service in the foreground. Foreground starts go through
 * startForegroundServiceWithCallback. That method starts the service directly or by exact alarm,
 * stores a token-keyed callback in pendingStarts and schedules a delayed task. When that callback
 * succeeds it binds, and ForegroundServiceConnection promotes the bound service with a second
 * foreground start, runs its foreground work and unbinds. Every outcome reaches the caller through
 * StartCallback.
 */
package app.file2;

import app.callback.CallbackAdapter;

import app.callback2.ActionTaskA;

import androidx.core.content.ContextCompat;

import app.intent.ServicePendingIntents;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import app.dialog5.ClickDispatcher;

import app.log2.CrashReporter;
import app.lifecycle2.Logger2;

import com.applovin.impl.Y_2;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ForegroundServiceStarter {

    /**
     * Process-wide singleton created by getInstance. ForegroundServiceConnection reads this field
     * directly, so it must be set before any connection is made.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile ForegroundServiceStarter instance;
    public static final Logger2 logger = new Logger2(ForegroundServiceStarter.class.getSimpleName());

    /**
     * Always the application context, so the singleton never keeps an activity alive.
     */
    public final Context context;
    /**
     * Runs on its own HandlerThread, started in the constructor. The delayed per-start tasks are
     * posted here, off the main thread.
     */
    public final Handler handler;
    /**
     * Optional. When it is set and reports disabled, background starts that would need the
     * resident service fail instead.
     */
    public ResidentChecker residentChecker;
    /**
     * Class of a long-running service. A background start goes through directly if this service is
     * already running in the foreground; otherwise it is started first.
     */
    public Class<? extends ForegroundService> residentService;
    public final ActivityManager activityManager;
    // token -> ConnectionCallback
    public final ConcurrentHashMap pendingStarts = new ConcurrentHashMap<>();

    public ForegroundServiceStarter(Context context) {
        this.context = context.getApplicationContext();
        this.activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        HandlerThread thread = new HandlerThread("ServiceStarter-Thread");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /**
     * Returns false instead of throwing when the system refuses the start with
     * IllegalStateException, as it does for background starts on API 26 and later. The error is
     * logged and reported; other exceptions propagate.
     */
    public static boolean startServiceSafely(Context context, Intent intent) {
        try {
            context.startService(intent);
            return true;
        } catch (IllegalStateException e) {
            logger.error(null, e);
            CrashReporter.getInstance().report(e);
        }
        return false;
    }

    /**
     * Double-checked locking on the volatile field. The context passed on later calls is ignored.
     */
    public static ForegroundServiceStarter getInstance(Context context) {
        if (instance == null) {
            synchronized (ForegroundServiceStarter.class) {
                if (instance == null) {
                    instance = new ForegroundServiceStarter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns false only on API 31+ for apps targeting 31+, and only when all three hold: no
     * overlay permission, no exemption from battery optimizations, and the app is not in the
     * foreground. Any one of them missing allows the start.
     */
    public final boolean canStartForeground() {
        int version = Build.VERSION.SDK_INT;
        if (version >= 31) {
            Context context = this.context;
            if (context.getApplicationInfo().targetSdkVersion >= 31
                    && context.checkSelfPermission("android.permission.SYSTEM_ALERT_WINDOW")
                    != PackageManager.PERMISSION_GRANTED
                    && !((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(context.getPackageName())
                    && !AppUtils.isAppInForeground(true)) {
                return false;
            }
        }
        return true;
    }

    @SuppressLint("MissingPermission")
    public final void startForegroundServiceWithCallback(@NonNull Intent intent, boolean forcefully,
                                                         @NonNull StartCallback callback) {
        // A random token ties this start to its entry in pendingStarts. It travels in the intent
        // extra fgs:start_token.
        String token = UUID.randomUUID().toString();
        final Logger2 logger = ForegroundServiceStarter.logger;
        final Context context = this.context;
        boolean isStartCommandSuccess = false;
        // forcefully skips the permission check, so the direct start is tried even when
        // canStartForeground would refuse.
        boolean canStartForeground = forcefully || canStartForeground();
        if (canStartForeground) {
            logger.debug("==> doStartForegroundService, start foreground service directly");
            intent.putExtra("fgs:start_token", token);
            try {
                ContextCompat.startForegroundService(context, intent);
                // Reached only if the call did not throw. A thrown exception leaves the flag
                // false, so the alarm path below is tried.
                isStartCommandSuccess = true;
            } catch (Exception e) {
                logger.error("Fail to start foreground service", e);
                CrashReporter.getInstance().report(e);
            }
        }

        if (!isStartCommandSuccess) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // On API 31+, exact alarms need permission. Without it no route is left, and the
            // caller gets false.
            if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
                isStartCommandSuccess = false;
            } else {
                logger.debug("==> doStartForegroundService, using exact alarm");
                intent.putExtra("fgs:start_token", token);
                // RTC_WAKEUP counts in wall-clock time and wakes the device, and the AllowWhileIdle
                // variant may fire during Doze.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 100,
                        ServicePendingIntents.create(context, intent));
                // The alarm fires about 100 ms later and delivers the intent, token included,
                // through the pending intent. Success here only means the alarm was scheduled.
                isStartCommandSuccess = true;
            }
        }
        if (!isStartCommandSuccess) {
            logger.debug("no permission, start may crash, so return failed");
            callback.onResult(false);
        } else {
            // Queued on the starter thread to run 10000 ms later with the same token, intent and
            // callback.
            handler.postDelayed(new ActionTaskA(this, token, intent, callback, 6), 10000);
            // Stored under the token. This class only writes to the map, so the callback runs when
            // something holding the token looks it up.
            pendingStarts.put(token, new ForegroundServiceConnection.ConnectionCallback() {
                @Override
                public final void onSuccess() {
                    // The token is removed before binding because the connection reuses this same
                    // intent object for its second foreground start, which then carries no token.
                    intent.removeExtra("fgs:start_token");
                    logger.debug("==> doStartForegroundService, enter bind service action");
                    try {
                        Context context = ForegroundServiceStarter.this.context;
                        // BIND_AUTO_CREATE creates the service if needed. The connection reports
                        // through the inner callback, which maps onto the caller's StartCallback.
                        context.bindService(intent,
                                new ForegroundServiceConnection(context, intent,
                                        forcefully,
                                        new ForegroundServiceConnection.ConnectionCallback() {
                                            @Override
                                            public final void onFailure() {
                                                callback.onResult(false);
                                            }

                                            @Override
                                            public final void onSuccess() {
                                                callback.onResult(true);
                                            }
                                        }), Context.BIND_AUTO_CREATE);
                    } catch (Exception e) {
                        // A failed bindService call, such as a SecurityException, ends the start
                        // with false.
                        logger.error(null, e);
                        callback.onResult(false);
                    }
                }

                @Override
                public final void onFailure() {
                    callback.onResult(false);
                }
            });
        }
    }

    @SuppressLint("MissingPermission")
    public final void startService(Intent intent, boolean isForegroundService, boolean forcefully,
                                   @Nullable StartCallback callback) {
        logger.debug(CallbackAdapter.appendFlag("==> startService, isForeground: ", isForegroundService));

        // Every path below reports through this dispatcher, which wraps the possibly null
        // callback, rather than calling callback directly.
        ClickDispatcher dispatcher = new ClickDispatcher(callback, 5);
        int version = Build.VERSION.SDK_INT;
        final Logger2 logger = ForegroundServiceStarter.logger;
        final Context context = this.context;

        // Before API 26 background starts are not restricted, so a plain start is enough.
        if (version < 26) {
            dispatcher.onResult(startServiceSafely(context, intent));
            return;
        }
        if (!isForegroundService) {
            Class<? extends ForegroundService> resident = this.residentService;
            logger.debug("==> doStartBackgroundService " + intent);
            // If this package is among the enabled notification listener packages, the plain start
            // is used.
            Set granted = NotificationManagerCompat.getEnabledListenerPackages(context);
            Iterator allowedRunners = granted.iterator();
            while (allowedRunners.hasNext()) {
                String notificationListener = (String) allowedRunners.next();
                String runnerPackageName = context.getPackageName();
                if (notificationListener.equals(runnerPackageName)) {
                    logger.debug("==> doStartBackgroundService, Has notification access permission already");
                    dispatcher.onResult(startServiceSafely(context, intent));
                    return;
                }
            }

            if (residentService != null) {
                // From API 26 this lists only the app's own services, which is enough to find the
                // resident one.
                List serviceInfos = activityManager.getRunningServices(Integer.MAX_VALUE);
                Iterator serviceInfosIterator = serviceInfos.iterator();
                while (serviceInfosIterator.hasNext()) {
                    ActivityManager.RunningServiceInfo info = (ActivityManager.RunningServiceInfo) serviceInfosIterator.next();
                    logger.debug("Running service: " + info.service.getClassName());
                    // Matches by class name and requires the running instance to be in the
                    // foreground; a background instance does not count.
                    if (info.foreground && residentService.getName().equals(info.service.getClassName())) {
                        logger.debug("==> doStartBackgroundService, Resident service is currently running");
                        dispatcher.onResult(startServiceSafely(context, intent));
                        return;
                    }
                }
            }
            if (AppUtils.isAppInForeground(true)) {
                logger.debug("==> doStartBackgroundService, app is foreground");
                dispatcher.onResult(startServiceSafely(context, intent));
                return;
            }
            ResidentChecker checker = this.residentChecker;
            // A null checker counts as enabled; only an explicit false ends the start with
            // failure.
            if (checker != null && !checker.isEnabled()) {
                logger.debug("==> doStartBackgroundService, resident service is disabled");
                dispatcher.onResult(false);
                return;
            }
            // The resident service is started in the foreground without forcing. The original
            // intent and dispatcher are passed to Y_2.
            if (resident != null) {
                Intent residentIntent = new Intent(context, resident).setAction("action_start_resident_service");
                startForegroundServiceWithCallback(residentIntent, false, new Y_2(this,
                        intent, dispatcher));
                return;
            }
            logger.debug("==> doStartBackgroundService, resident service is null");
            dispatcher.onResult(false);
        } else {
            // Foreground requests go straight to the token-and-bind flow, keeping the caller's
            // forcefully flag.
            startForegroundServiceWithCallback(intent, forcefully, dispatcher);
        }
    }

    public interface StartCallback {
        void onResult(boolean success);
    }

    public interface ResidentChecker {
        boolean isEnabled();
    }

    /**
     * A one-shot connection. Once a valid binder arrives, it promotes the service and unbinds in
     * both outcomes.
     */
    public static final class ForegroundServiceConnection implements ServiceConnection {
        public final Intent intent;
        public final Context context;
        public final ConnectionCallback callback;
        public final boolean forcefully;

        public ForegroundServiceConnection(Context context, Intent intent, boolean forcefully,
                                           @NonNull ConnectionCallback callback) {
            this.context = context;
            this.intent = intent;
            this.forcefully = forcefully;
            this.callback = callback;
        }

        /**
         * Only logged; the callback is not told.
         */
        public final void onBindingDied(ComponentName name) {
            logger.debug("==> onBindingDied, ComponentName: " + name);
        }

        public final void onNullBinding(ComponentName name) {
            logger.debug("==> onNullBinding, ComponentName: " + name);
        }

        public final void onServiceConnected(ComponentName name, IBinder service) {
            logger.debug("==> onServiceConnected, ComponentName: " + name);
            // A binder of another type cannot be cast, for example a proxy from a service in
            // another process, so the start is cancelled.
            if (!(service instanceof ForegroundService.ForegroundBinder)) {
                logger.error("ServiceBinder is not ForegroundService.BinderForForeground. " +
                        "It may start the service in different process. Cancel this service start. Service: " + intent, null);
                context.unbindService(this);
                callback.onFailure();
            } else {
                ForegroundService foregroundService = ((ForegroundService.ForegroundBinder) service).getService();
                // Permission is checked again at connection time through the singleton, so
                // instance must be non-null here.
                if (forcefully || instance.canStartForeground()) {
                    // Starts the same intent again as a foreground service before the service runs
                    // startForegroundWork.
                    ContextCompat.startForegroundService(context, intent);
                    foregroundService.startForegroundWork();
                    callback.onSuccess();
                } else {
                    logger.debug("==> onServiceConnected, can't start foreground directly");
                    callback.onFailure();
                }
                // Unbinding ends only the binding; a service that was started keeps running.
                context.unbindService(this);
            }

        }

        public final void onServiceDisconnected(ComponentName name) {
            logger.debug("==> onServiceDisconnected, ComponentName: " + name);
        }

        public interface ConnectionCallback {
            void onFailure();

            void onSuccess();
        }
    }
}
