/*
 * Runs a foreground service that keeps an ongoing toolbar notification whose shortcuts reopen the
 * landing screen, each tagged with its own start_from extra. showToolbarNotification builds the
 * channel on Android 8.0+, then the pending intents, both custom layouts and the notification, and
 * finally calls startForeground. It runs from onCreate, from runStartAction and, on Android 8.1+,
 * from every onStartCommand. onCreate also starts a Timer that posts a
 * ToolbarNotificationRefresher to the main thread after 5 seconds and then hourly; onDestroy
 * cancels that timer and removes the notification.
 */
package com.sollevik.common.service;

import app.compat.ChannelBitmapCompat;
import app.compat.LinearExtendedSrgbCompat;
import app.compat.VibrationChannelCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.sollevik.feature.browser.ui.activity.LandingActivity;

import app.ui.helpers.ToolbarNotificationRefresher;

import app.util.BaseForegroundService;

import app.remoteconfig.AppSettings;

import androidx.core.content.ContextCompat;

import channel.ChannelInit;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import one.browser.video.downloader.web.navigation.R;

public class ToolbarService extends BaseForegroundService {

    /**
     * Binder handed to bound clients so they can reach this service instance through getService.
     */
    public static final class ToolbarServiceBinder extends ForegroundBinder {
        public final ToolbarService service;

        public ToolbarServiceBinder(ToolbarService service) {
            this.service = service;
        }

        @Override
        public final BaseForegroundService getService() {
            return service;
        }
    }

    public static final Logger2 logger = Logger2.of(ToolbarService.class);

    @NonNull
    @Override
    public final ForegroundBinder createBinder() {
        return new ToolbarServiceBinder(this);
    }

    @Override
    public final void runStartAction() {
        showToolbarNotification();
    }

    /**
     * Repeated calls are expected: posting again with the same foreground id replaces the shown
     * notification instead of adding a second one.
     */
    public final void showToolbarNotification() {
        logger.info("createUpdateNotificationChannel");
        // Notification channels exist only from API 26, so older devices go straight to building
        // the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                ChannelInit.init();
                NotificationChannel notificationChannel = ChannelBitmapCompat.createToolbarChannel(getString(R.string.toolbar));
                LinearExtendedSrgbCompat.clearSound(notificationChannel);
                VibrationChannelCompat.disableVibration(notificationChannel);
                app.push.NotificationChannels.disableBadge(notificationChannel);
                // Lock-screen visibility comes from the remote "app"/"ShowToolbarOnLockScreen"
                // setting, which defaults to false and so gives VISIBILITY_SECRET. Once a channel
                // exists, creating it again does not change settings such as sound, vibration or
                // lock-screen visibility, so a later change to this setting reaches the channel
                // only if the channel is newly created.
                notificationChannel.setLockscreenVisibility(AppSettings.getInstance().getBoolean("app", "ShowToolbarOnLockScreen", false) ? Notification.VISIBILITY_PUBLIC : Notification.VISIBILITY_SECRET);
                // Responsible for creating a NotificationChannel
                nm.createNotificationChannel(notificationChannel);
            }
        }
        // Every shortcut intent targets the same activity and differs only in its start_from
        // extra, which PendingIntent matching ignores. A random request code keeps the
        // PendingIntents distinct, so FLAG_UPDATE_CURRENT does not make them share one set of
        // extras.
        int requestCodeLink = new Random().nextInt();
        Intent intentLink = new Intent(this, LandingActivity.class);
        intentLink.putExtra("start_from", "from_toolbar_notification_link");
        // CLEAR_TASK works only together with NEW_TASK; with both set, each tap starts the landing
        // screen in a fresh task.
        intentLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // From Android 12 a mutability flag is required, so FLAG_IMMUTABLE is added there;
        // FLAG_UPDATE_CURRENT refreshes the extras of any matching PendingIntent.
        PendingIntent pendingIntentLink = PendingIntent.getActivity(this, requestCodeLink, intentLink, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        int requestCodeUrl = new Random().nextInt();
        Intent intentUrl = new Intent(this, LandingActivity.class);
        intentUrl.putExtra("start_from", "from_toolbar_notification_url");
        intentUrl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntentUrl = PendingIntent.getActivity(this, requestCodeUrl, intentUrl, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        int requestCodeFacebook = new Random().nextInt();
        Intent intentFacebook = new Intent(this, LandingActivity.class);
        intentFacebook.putExtra("start_from", "from_toolbar_notification_facebook");
        intentFacebook.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntentFacebook = PendingIntent.getActivity(this, requestCodeFacebook, intentFacebook, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        int requestCodeInstagram = new Random().nextInt();
        Intent intentInstagram = new Intent(this, LandingActivity.class);
        intentInstagram.putExtra("start_from", "from_toolbar_notification_instagram");
        intentInstagram.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntentInstagram = PendingIntent.getActivity(this, requestCodeInstagram, intentInstagram, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        int requestCodeTikTok = new Random().nextInt();
        Intent intentTikTok = new Intent(this, LandingActivity.class);
        intentTikTok.putExtra("start_from", "from_toolbar_notification_tiktok");
        intentTikTok.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntentTikTok = PendingIntent.getActivity(this, requestCodeTikTok, intentTikTok, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        int requestCodeTwitter = new Random().nextInt();
        Intent intentTwitter = new Intent(this, LandingActivity.class);
        intentTwitter.putExtra("start_from", "from_toolbar_notification_twitter");
        intentTwitter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntentTwitter = PendingIntent.getActivity(this, requestCodeTwitter, intentTwitter, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        // The collapsed layout binds the url intent to the app icon and the four other shortcut
        // intents to their images. The link intent is bound to no button and serves as the content
        // intent below.
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.keep_notification_direct_detect_small);
        remoteViews.setOnClickPendingIntent(R.id.keep_img_app, pendingIntentUrl);
        remoteViews.setOnClickPendingIntent(R.id.keep_img_facebook, pendingIntentFacebook);
        remoteViews.setOnClickPendingIntent(R.id.keep_img_instagram, pendingIntentInstagram);
        remoteViews.setOnClickPendingIntent(R.id.keep_img_tiktok, pendingIntentTikTok);
        remoteViews.setOnClickPendingIntent(R.id.keep_img_twitter, pendingIntentTwitter);
        // The expanded layout wires the same five intents to its row containers, so both sizes
        // launch the same targets.
        RemoteViews bigRemoteViews = new RemoteViews(getPackageName(), R.layout.keep_notification_direct_detect_expanded);
        bigRemoteViews.setOnClickPendingIntent(R.id.keep_rl_app, pendingIntentUrl);
        bigRemoteViews.setOnClickPendingIntent(R.id.keep_rl_facebook, pendingIntentFacebook);
        bigRemoteViews.setOnClickPendingIntent(R.id.keep_rl_instagram, pendingIntentInstagram);
        bigRemoteViews.setOnClickPendingIntent(R.id.keep_rl_tiktok, pendingIntentTikTok);
        bigRemoteViews.setOnClickPendingIntent(R.id.keep_rl_twitter, pendingIntentTwitter);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "toolbar");
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(getString(R.string.tap_to_dect_link_quickly));
        builder.setColor(ContextCompat.getColor(this, R.color.primary_color));
        // DecoratedCustomViewStyle keeps the system header and icon around the custom views set
        // next.
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

        builder.setCustomContentView(remoteViews);
        builder.setCustomBigContentView(bigRemoteViews);
        builder.setContentIntent(pendingIntentLink);
        // Ongoing keeps the notification from being swiped away while the service stays in the
        // foreground.
        builder.setOngoing(true);
        builder.setGroup("DownloadService");
        // Repeats the channel's lock-screen rule at the notification level, which is what devices
        // below Android 8.0 use since they have no channel.
        builder.setVisibility(AppSettings.getInstance().getBoolean("app", "ShowToolbarOnLockScreen", false) ? Notification.VISIBILITY_PUBLIC : Notification.VISIBILITY_SECRET);
        Notification notification = builder.build();
        logger.info("startForeground");
        // Every call uses id 1002, so each call replaces the same toolbar notification.
        startForeground(1002, notification);
    }

    /**
     * Created in onCreate and cancelled in onDestroy; a Timer runs its tasks on its own background
     * thread.
     */
    public Timer updateTimer;

    @Override
    public final void onCreate() {
        super.onCreate();
        // The notification goes up in onCreate, so the service is in the foreground before any
        // start command arrives.
        showToolbarNotification();
        updateTimer = new Timer();
        TimerTask updateTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer thread only posts; the refresher itself runs on the main thread.
                MainThreadHandler.post(new ToolbarNotificationRefresher(ToolbarService.this, 1));
            }
        };
        // The first refresh waits 5 * 1000 = 5,000 ms, and later refreshes come every 60 * 60 *
        // 1000 = 3,600,000 ms, that is, hourly.
        updateTimer.schedule(updateTimerTask, 5 * 1000, 60 * 60 * 1000);
    }

    @Override
    public final void onDestroy() {
        // Cancelling first stops new refreshes from being queued, though a refresh already posted
        // to the main thread can still run.
        updateTimer.cancel();
        // Passing true also removes the notification when the service leaves the foreground state.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // On API 27 and above each start command posts the notification again; older versions post
        // it only from onCreate and runStartAction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            showToolbarNotification();
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it; a new
        // start request is needed.
        return START_NOT_STICKY;
    }

}
