/*
 * Runnable that captures a service, an id and a notification, and posts that notification under
 * the id when run. The post happens on whichever thread runs the task, not at construction.
 * Posting again with the same id replaces the notification already shown.
 */
package foreground;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundNotifyTask implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;
    public final Notification notification;

    public ForegroundNotifyTask(SystemForegroundService systemForegroundService, int i, Notification notification) {
        service = systemForegroundService;
        notificationId = i;
        this.notification = notification;
    }

    @Override
    public final void run() {
        SystemForegroundService systemForegroundService = service;
        // The service's own notification manager field is not public; this is the same system service.
        ((NotificationManager) systemForegroundService.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
    }

}
