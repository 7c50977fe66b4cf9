package app.notify;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import notification.content.NotificationContent;

/**
 * Builds the notification layout from content. Empty fields hide their views instead of showing
 * blanks.
 */
public final class NotificationViewFactory {
    public static RemoteViews createRemoteViews(Context context, int layoutId, NotificationContent notificationContent) {
        // RemoteViews needs the package name of the app that owns the layout.
        RemoteViews remoteViews = new RemoteViews(context.getApplicationContext().getPackageName(), layoutId);
        CharSequence title = notificationContent.title;
        // Starts as View.GONE (8) and becomes View.VISIBLE (0) only on older releases.
        int legacyVisibility = 8;
        if (!TextUtils.isEmpty(title)) {
            remoteViews.setTextViewText(2131365275, title);
        } else {
            remoteViews.setViewVisibility(2131365275, 8);
        }
        CharSequence content = notificationContent.text;
        if (!TextUtils.isEmpty(content)) {
            remoteViews.setTextViewText(2131364916, content);
        } else {
            remoteViews.setViewVisibility(2131364916, 8);
        }
        // A bitmap icon takes priority over largeIconRes.
        Bitmap bitmap = notificationContent.largeIconBitmap;
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(2131363404, bitmap);
        } else {
            remoteViews.setImageViewResource(2131363404, notificationContent.largeIconRes);
        }
        // Empty button text hides one view; otherwise the text goes on a different id.
        if (TextUtils.isEmpty(notificationContent.actionText)) {
            remoteViews.setViewVisibility(2131362668, 8);
        } else {
            remoteViews.setTextViewText(2131362119, notificationContent.actionText);
        }
        // This view is only shown below Android 12 (API 31).
        if (Build.VERSION.SDK_INT < 31) {
            legacyVisibility = 0;
        }
        remoteViews.setViewVisibility(2131362684, legacyVisibility);
        return remoteViews;
    }
}
