package com.jalnolin.asynchronous.services;

import android.app.NotificationManager;
import android.app.Service;

import androidx.core.app.NotificationCompat;

/**
 * A file manager service whose job reports its progress, in bytes done, on the service's own
 * notification (ExtractService, ZipService, EncryptService, DecryptService).
 */
public abstract class ProgressiveService extends Service {

    public NotificationCompat.Builder notificationBuilder;
    public long totalBytes;

    public abstract int getNotificationId();

    public void updateProgress(long doneBytes, boolean indeterminate) {
        NotificationCompat.Builder builder = this.notificationBuilder;
        if (builder == null) {
            return;
        }
        int percent = this.totalBytes > 0 ? (int) (doneBytes * 100 / this.totalBytes) : 0;
        builder.setProgress(100, percent, indeterminate);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.notify(getNotificationId(), builder.build());
    }
}
