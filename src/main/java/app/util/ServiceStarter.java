/*
 * Starts services under Android's background-start limits. startService makes a plain start below
 * Android O, or when the app has notification listener access, the resident service is running in
 * the foreground, or the app is in the foreground. Otherwise it starts the resident service in the
 * foreground, and ResidentStartCallback then starts the requested intent. startForegroundService
 * starts directly or through an exact alarm, tags the intent with a random token, stores a bind
 * callback under that token in pendingStarts and posts a 10-second StartTimeoutTask. When that
 * callback's onComplete is called, ForegroundBindConnection binds, starts the service in the
 * foreground again, runs its start action and unbinds.
 */
package app.util;

import android.Manifest;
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

import app.lifecycle2.ErrorReporter;
import app.lifecycle2.Logger2;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceStarter {
    @SuppressLint("StaticFieldLeak")
    public static volatile ServiceStarter instance;

    public static final Logger2 LOG = new Logger2(ServiceStarter.class.getSimpleName());

    /**
     * Runs on the looper of a dedicated HandlerThread started in the constructor, so start
     * timeouts run off the main thread.
     */
    public final Handler handler;
    public final Context appContext;
    public final ActivityManager activityManager;
    /**
     * Foreground starts not yet resolved, keyed by the UUID token put in the intent.
     * StartTimeoutTask removes an entry after 10000 ms and reports failure if the entry was still
     * there. A concurrent map is used because that removal happens on the handler thread while
     * entries are added on the caller's thread.
     */
    public final ConcurrentHashMap<String /* token */, ForegroundBindConnection.BindCallback>
            pendingStarts = new ConcurrentHashMap<>();

    /**
     * Class of the resident foreground service, assigned from outside. Null turns off both the
     * running-service check and the resident fallback in startService.
     */
    public Class<? extends BaseForegroundService> residentServiceClass;
    /**
     * Optional veto for the resident fallback; null means no veto.
     */
    public ResidentEnabledChecker residentChecker;

    public ServiceStarter(Context context) {
        // Keeping only the application context lets the singleton outlive any activity that
        // created it.
        appContext = context.getApplicationContext();
        activityManager = (ActivityManager)appContext.getSystemService(Context.ACTIVITY_SERVICE);
        HandlerThread handlerThread = new HandlerThread("ServiceStarter-Thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Returns true when startService did not throw, which does not prove the service is running.
     * Only IllegalStateException, which Android raises for a disallowed background start, is
     * caught, logged and reported; any other exception propagates.
     */
    public static boolean startServiceSafely(Context context, Intent intent) {
        try {
            context.startService(intent);
            return true;
        } catch (IllegalStateException e) {
            LOG.error(null, e);
            ErrorReporter.getInstance().report(e);
            return false;
        }
    }

    /**
     * Creates the instance with double-checked locking. The context is used only on the first
     * call; later arguments are ignored.
     */
    public static ServiceStarter getInstance(Context context) {
        if (null == instance) {
            synchronized (ServiceStarter.class) {
                if (null == instance) {
                    instance = new ServiceStarter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Start limits apply only on API 31+ devices running an app with targetSdk 31+. There, a
     * direct start counts as possible with overlay permission, a battery-optimization exemption,
     * or the app in the foreground. Example: an app targeting 30 on an API 33 device always gets
     * true.
     */
    public boolean canStartForegroundDirectly() {
        if (Build.VERSION.SDK_INT >= 31 && appContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S) {
            Context context = appContext;
            return context.checkSelfPermission(Manifest.permission.SYSTEM_ALERT_WINDOW) == PackageManager.PERMISSION_GRANTED
                    || ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                    .isIgnoringBatteryOptimizations(context.getPackageName())
                    || SystemUtils.isAppInForeground(true);
        }
        return true;
    }

    /**
     * Reports false at once when neither the direct start nor the alarm could be issued. Otherwise
     * the outcome arrives later, from the bind path or from the timeout.
     */
    @SuppressLint("MissingPermission")
    public void startForegroundService(
            @NonNull final Intent intent,
            final boolean allowDirect,
            @NonNull final StartCallback callback) {
        boolean started = false;
        final Context context = appContext;
        // A fresh token per call, so each pending start has its own pendingStarts entry and its
        // own timeout.
        final String startToken = UUID.randomUUID().toString();

        // allowDirect skips the permission check and always tries a direct start first.
        if (allowDirect || canStartForegroundDirectly()) {
            LOG.debug("==> doStartForegroundService, start foreground service directly");
            try {
                // The token goes into the intent before starting so that the started service
                // receives it.
                intent.putExtra("fgs:start_token", startToken);
                androidx.core.content.ContextCompat.startForegroundService(context, intent);
                started = true;
            } catch (Exception e) {
                LOG.error("Fail to start foreground service", e);
                ErrorReporter.getInstance().report(e);
            }
        }

        // Fail to start foreground service directly, start with exact alarm
        if (!started) {
            AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            // Below API 31 exact alarms need no check; on 31+ the app must be allowed to schedule
            // them, or this path is skipped. The alarm fires about 100 ms later, wakes the device
            // even when idle, and starts the service through a foreground-service PendingIntent.
            if (Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms()) {
                LOG.debug("==> doStartForegroundService, using exact alarm");
                intent.putExtra("fgs:start_token", startToken);
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + 100,
                        ServiceUtils.createForegroundServicePendingIntent(context,intent)
                );
                started = true;
            }
        }

        // No start was issued, so no timeout or pending entry is registered.
        if (!started) {
            LOG.debug("no permission, start may crash, so return failed");
            callback.onResult(false);
            return;
        }

        // 设置超时检查，如果超时ServiceConnection未返回，则认为失败
        StartTimeoutTask startTimeoutTask = new StartTimeoutTask(
                ServiceStarter.this,
                startToken,
                intent,
                callback
        );
        // Runs on the handler thread 10000 ms from now. It fails the start only if the token's
        // entry is still in pendingStarts.
        handler.postDelayed(startTimeoutTask, 10000);
        // 无论直接启动是否成功，都尝试 bindService，因为可以拿到 Service 并自行判断是否可以
        // 继续往下启动
        ForegroundBindConnection.BindCallback bindCallback = new ForegroundBindConnection.BindCallback() {
            @Override
            public void onComplete() {
                // Drops the token so the intent used for binding, and for the second start, no
                // longer carries it.
                intent.removeExtra("fgs:start_token");
                LOG.debug("==> doStartForegroundService, enter bind service action");
                try {
                    // BIND_AUTO_CREATE creates the service if it is not running. The connection
                    // then turns its own outcome into true or false for the caller.
                    appContext.bindService(
                            intent,
                            new ForegroundBindConnection(
                                    appContext,
                                    intent,
                                    allowDirect,
                                    new ForegroundBindConnection.BindCallback() {
                                        @Override
                                        public void onComplete() {
                                            callback.onResult(true);
                                        }

                                        @Override
                                        public void onFailure() {
                                            callback.onResult(false);
                                        }
                                    }
                            ),
                            Context.BIND_AUTO_CREATE
                    );
                } catch (Exception e) {
                    LOG.error(null, e);
                    callback.onResult(false);
                }

            }
        };
        // Registered after the start call and the timeout post; StartTimeoutTask looks up this
        // same token.
        pendingStarts.put(startToken, bindCallback);
    }

    @SuppressLint("MissingPermission")
    public void startService(
            Intent intent,
            boolean immediate,
            boolean allowDirect,
            @Nullable ServiceStarter.StartCallback nullableCallback) {
        LOG.debug("==> startService, isForeground: " + immediate);
        final CallbackAdapter callback = new CallbackAdapter(nullableCallback);
        // Background start limits begin at Android O, so below it a plain start is attempted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callback.onResult(startServiceSafely(appContext, intent));
            return;
        }

        if (immediate) {
            startForegroundService(intent, allowDirect, callback);
            return;
        }

        // Copied to a local before the checks; the later null test on this local decides whether
        // the resident fallback runs.
        Class<? extends BaseForegroundService> serviceClass = residentServiceClass;
        LOG.debug("==> doStartBackgroundService " + intent);
        // A plain start is used if this package is among the enabled notification listener
        // packages.
        for (String pkg : NotificationManagerCompat.getEnabledListenerPackages(appContext)) {
            if (pkg.equals(appContext.getPackageName())) {
                LOG.debug("==> doStartBackgroundService, Has notification access permission already");
                callback.onResult(startServiceSafely(appContext, intent));
                return;
            }
        }

        if (null != residentServiceClass) {
            // Integer.MAX_VALUE asks for every running service the system returns. A match needs
            // both the foreground flag and the resident class name.
            for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(Integer.MAX_VALUE)) {
                LOG.debug("Running service: " + info.service.getClassName());
                if (info.foreground
                        && residentServiceClass.getName().equals(info.service.getClassName())) {
                    LOG.debug("==> doStartBackgroundService, Resident service is currently running");
                    callback.onResult(startServiceSafely(appContext, intent));
                    return;
                }
            }
        }

        // When app is foreground, doesn't need foreground type to start service.
        if (SystemUtils.isAppInForeground(true)) {
            LOG.debug("==> doStartBackgroundService, app is foreground");
            callback.onResult(startServiceSafely(appContext, intent));
            return;
        }

        // A checker returning false blocks the fallback; with no checker, startService proceeds.
        if (null != residentChecker && !residentChecker.isEnabled()) {
            LOG.debug("==> doStartBackgroundService, resident service is disabled");
            callback.onResult(false);
            return;
        }

        if (null == serviceClass) {
            LOG.debug("==> doStartBackgroundService, resident service is null");
            callback.onResult(false);
            return;
        }

        // If comes here, the background service can't be started directly. Start the resident
        // service as a foreground service first, then start the requested service from its callback.
        Intent serviceIntent = new Intent(appContext, serviceClass)
                .setAction("action_start_resident_service");
        startForegroundService(
                serviceIntent,
                false,
                new ResidentStartCallback(ServiceStarter.this, intent, callback)
        );
    }


    /**
     * Queried on each background start that reaches the resident fallback.
     */
    public interface ResidentEnabledChecker {
        boolean isEnabled();
    }

    /**
     * Receives true when a start succeeded as far as ServiceStarter can tell, and false otherwise.
     */
    public interface StartCallback {
        void onResult(boolean success);
    }

    /**
     * A short-lived connection used once per foreground start. On connection it checks the binder,
     * may start the service in the foreground and run its start action, and then unbinds.
     */
    public static final class ForegroundBindConnection implements ServiceConnection {

        public interface BindCallback {
            void onComplete();
            /**
             * Empty by default, so a callback that handles only success ignores failures.
             */
            default void onFailure() {}
        }

        public final Context context;
        public final Intent intent;
        public final boolean allowDirect;
        public final BindCallback callback;

        public ForegroundBindConnection(Context context, Intent intent, boolean allowDirect, @NonNull BindCallback callback) {
            this.context = context;
            this.intent = intent;
            this.allowDirect = allowDirect;
            this.callback = callback;
        }

        /**
         * Only logs; neither callback method is called from here or from onNullBinding.
         */
        @Override
        public final void onBindingDied(ComponentName name) {
            LOG.debug("==> onBindingDied, ComponentName: " + name);
        }

        @Override
        public final void onNullBinding(ComponentName name) {
            LOG.debug("==> onNullBinding, ComponentName: " + name);
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder ibinder) {
            LOG.debug("==> onServiceConnected, ComponentName: " + name);
            // instanceof fails for a proxy binder, which is what a service in another process
            // delivers, so the local service object cannot be reached.
            if (!(ibinder instanceof BaseForegroundService.ForegroundBinder)) {
                // 在不同进程启动了Service会出现这个问题，主动解绑，然后调用失败回调
                LOG.error("ServiceBinder is not ForegroundService.BinderForForeground. It may start the service in different process. Cancel this service start. Service: " + intent, null);
                context.unbindService(this);
                callback.onFailure();
                return;
            }
            BaseForegroundService.ForegroundBinder binderForForeground = (BaseForegroundService.ForegroundBinder) ibinder;
            BaseForegroundService service = binderForForeground.getService();

            // Rechecks the start rules through the static singleton, since conditions may have
            // changed after the start was issued.
            if (allowDirect || instance.canStartForegroundDirectly()) {
                // The same intent is started again as a foreground service before the service's
                // start action runs.
                androidx.core.content.ContextCompat.startForegroundService(context, intent);
                service.runStartAction();
                callback.onComplete();
            } else {
                LOG.debug("==> onServiceConnected, can't start foreground directly");
                callback.onFailure();
            }

            // Unbinds after both outcomes above; the mismatch branch already unbound before
            // returning.
            context.unbindService(this);

        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            LOG.debug("==> onServiceDisconnected, ComponentName: " + name);
        }
    }
}
