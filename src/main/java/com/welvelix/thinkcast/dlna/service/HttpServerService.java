/*
 * Keeps a foreground service alive while a FileHttpServer serves the file at a given path on a
 * given address and port. onCreate, onServiceStarted and, on API 27 and later, onStartCommand all
 * post the same silent notification through startForegroundNotification. For the matching action,
 * onStartCommand reads the listen_ip, listen_port and path extras, replaces any running server and
 * starts the new one. onDestroy stops the server and removes the notification, and createBinder
 * hands local clients a ServiceBinder that returns this service.
 */
package com.welvelix.thinkcast.dlna.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.welvelix.thinkcast.R;

import common.BaseBindService;

import fileserver.FileHttpServer;

import java.io.File;

import app.lifecycle2.Logger2;

public class HttpServerService extends BaseBindService {
    public static final Logger2 LOG = new Logger2(Logger2.buildTag(""));

    /**
     * Null when no server is running; replaced in onStartCommand and stopped and cleared in
     * onDestroy.
     */
    public FileHttpServer httpServer;

    // 服务自我绑定
    public static final class ServiceBinder extends BaseBindService.LocalBinder {
        /**
         * Exposes the bound service instance to in-process clients through getService.
         */
        public final BaseBindService service;

        public ServiceBinder(BaseBindService service) {
            this.service = service;
        }

        @Override
        public final BaseBindService getService() {
            return this.service;
        }
    }

    @NonNull
    @Override
    public final BaseBindService.LocalBinder createBinder() {
        return new ServiceBinder(this);
    }

    @Override
    public final void onServiceStarted() {
        startForegroundNotification();
    }

    public final void startForegroundNotification() {
        // Notification channels exist only from API 26. The channel is created with sound and
        // vibration off, and creating it again with the same id does not make a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                NotificationChannel notificationChannel = new NotificationChannel("play_on_remote_device", getString(R.string.play_on_remote_device), NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setSound(null, null);
                notificationChannel.enableVibration(false);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "play_on_remote_device")
                .setSmallIcon(R.drawable.ic_cast)
                .setContentTitle(getString(R.string.thinkcast_playing))
                .setSound(null);
        // Also clears the vibration pattern on the built notification, so older versions without
        // channels stay silent too.
        notificationBuilder.mNotification.vibrate = null;
        final Notification notification = notificationBuilder.build();
        // Every call uses the same id, so repeated calls update one notification instead of adding
        // more.
        startForeground(2016030701, notification);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        startForegroundNotification();
    }

    @Override
    public final void onDestroy() {
        // 停止 Http Server
        if (httpServer != null) {
            httpServer.stop();
            httpServer = null;
        }
        // Passing true removes the notification along with the foreground state.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            startForegroundNotification();
        }

        if (intent != null) {
            final String action = intent.getAction();
            if ("".equals(action)) {
                final String listenIp = intent.getStringExtra("listen_ip");
                final int listenPort = intent.getIntExtra("listen_port", -1);
                final String filePath = intent.getStringExtra("path");
                // A missing port defaults to -1 and fails the check, as does an empty IP or path;
                // the command is then ignored and any current server keeps running.
                if (!TextUtils.isEmpty(listenIp) && listenPort > 0 && !TextUtils.isEmpty(filePath)) {
                    if (httpServer != null) {
                        httpServer.stop();
                        httpServer = null;
                    }

                    if (httpServer != null) {
                        httpServer.stop();
                    }
                    httpServer = new FileHttpServer(listenIp, new File(filePath), listenPort);
                    // A start failure is only logged, and the new instance stays in httpServer.
                    try {
                        httpServer.start();
                    } catch (Exception ioe) {
                        LOG.error("Couldn't start server, ", ioe);
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
