/*
 * Keeps an HTTP file server running inside a foreground service. Creating the service posts an
 * ongoing notification on a silent channel, and start commands on Android 8.1 and later post it
 * again. A start command with an IP, a positive port and a path stops any running HttpServerRunner
 * and starts a new one for that path. Destroying the service stops the server and removes the
 * notification. Bound clients get a ServiceBinder that hands back this service.
 */
package com.welvelix.thinkcast.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welvelix.thinkcast.R;
import androidx.core.app.NotificationCompat;

import app.lifecycle2.Logger2;
import server.HttpServerRunner;
import app.file2.ForegroundService;

import java.io.File;

public class HttpServerService extends ForegroundService {
    public static final Logger2 LOG;

    /**
     * Server started by the last valid command; null before any has arrived and after onDestroy.
     */
    public HttpServerRunner server;

    static {
        String tag = Logger2.buildTag("");
        LOG = new Logger2(tag);
    }

    /**
     * Binder holding the service it was made for, so a bound client can reach it through
     * getService.
     */
    public static final class ServiceBinder extends ForegroundService.ForegroundBinder {
        public final ForegroundService service;

        public ServiceBinder(ForegroundService service) {
            this.service = service;
        }

        @Override
        public final ForegroundService getService() {
            return service;
        }
    }

    @NonNull
    @Override
    public final ForegroundService.ForegroundBinder getBinder() {
        // A new binder is created on each call, each pointing at this service.
        return new ServiceBinder(this);
    }

    @Override
    public final void startForegroundWork() {
        startForegroundNotification();
    }

    public final void startForegroundNotification() {
        // Notification channels exist only from Android O on; on older versions the builder's
        // channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 1. 注册一个通知渠道；
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                // The builder below uses the same channel id, so the notification is posted on
                // this silent channel.
                NotificationChannel notificationChannel = new NotificationChannel("play_on_remote_device",
                        getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
                // 1.2 不用声音，不用震动；
                notificationChannel.setSound(null, null);
                notificationChannel.enableVibration(false);
                manager.createNotificationChannel(notificationChannel);
            }
        }
        // 2.1createNotification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                "play_on_remote_device");
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setContentTitle(getString(R.string.preview_connected));
        builder.setSound(null);
        builder.setVibrate(null);
        Notification notification = builder.build();
        // The fixed id means repeated calls update the same notification rather than adding new
        // ones.
        startForeground(2016030701, notification);
    }


    @Override
    public final void onCreate() {
        super.onCreate();
        // The notification is posted as soon as the service is created.
        startForegroundNotification();
    }

    @Override
    public final void onDestroy() {
        if (server != null) {
            // The server is stopped before the notification is removed and the service torn down.
            server.stop();
            server = null;
        }
        // true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // On Android 8.1 and later the notification is posted again on every start command.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            startForegroundNotification();
        }

        if (intent != null) {
            if ("".equals(intent.getAction())) {

                String listenIp = intent.getStringExtra("listen_ip");
                // A missing port yields -1, which the check below rejects along with 0 and
                // negatives.
                int listenPort = intent.getIntExtra("listen_port", -1);
                String path = intent.getStringExtra("path");
                // Any missing piece leaves the current server untouched and only defers to the
                // superclass.
                if (TextUtils.isEmpty(listenIp)) {
                    return super.onStartCommand(intent, flags, startId);
                }
                if (listenPort <= 0) {
                    return super.onStartCommand(intent, flags, startId);
                }
                if (TextUtils.isEmpty(path)) {
                    return super.onStartCommand(intent, flags, startId);
                }
                // An existing server is stopped first, so only one instance is kept.
                if (server != null) {
                    server.stop();
                    server = null;
                }
                if (server != null) {
                    server.stop();
                }
                // The path becomes the File the server is built with; the IP and port come
                // straight from the intent.
                server = new HttpServerRunner(listenIp, new File(path), listenPort);
                try {
                    server.start();
                } catch (Exception e) {
                    // A start failure is only logged and the new instance stays in server, so
                    // onDestroy or the next command still calls stop on it.
                    LOG.error("Couldn't start server, ", e);
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
