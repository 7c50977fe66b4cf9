/*
 * Builds a RemoteViews for a custom notification layout from a NotificationContent. Title, text
 * and action text are each set on their view, or the view is hidden when the value is empty. The
 * icon comes from the bitmap if one is present, otherwise from the resource id. A spacer view is
 * shown only on devices below API 31.
 */
package app.notify;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import notification.content.NotificationContent;

import one.browser.video.downloader.web.navigation.R;

public final class NotificationViewFactory {
    public static RemoteViews createRemoteViews(Context context, int layoutId, NotificationContent notificationContent) {
        // The package name comes from the application context, so any Context passed in yields the
        // same RemoteViews package.
        RemoteViews remoteViews = new RemoteViews(context.getApplicationContext().getPackageName(), layoutId);
        CharSequence title = notificationContent.title;
        // 8 is View.GONE and 0 is View.VISIBLE; the spacer starts as gone and is switched to
        // visible only on older devices.
        int legacyVisibility = 8;
        if (!TextUtils.isEmpty(title)) {
            remoteViews.setTextViewText(R.id.tv_title, title);
        } else {
            remoteViews.setViewVisibility(R.id.tv_title, 8);
        }
        CharSequence content = notificationContent.text;
        if (!TextUtils.isEmpty(content)) {
            remoteViews.setTextViewText(R.id.tv_content, content);
        } else {
            remoteViews.setViewVisibility(R.id.tv_content, 8);
        }
        // A bitmap icon takes priority over largeIconRes.
        Bitmap bitmap = notificationContent.largeIconBitmap;
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.iv_notify_icon, bitmap);
        } else {
            // With no bitmap, largeIconRes is applied as given, whatever value it holds.
            remoteViews.setImageViewResource(R.id.iv_notify_icon, notificationContent.largeIconRes);
        }
        // An empty action text hides the whole fl_notify_action frame, not just the button inside
        // it.
        if (TextUtils.isEmpty(notificationContent.actionText)) {
            remoteViews.setViewVisibility(R.id.fl_notify_action, 8);
        } else {
            remoteViews.setTextViewText(R.id.btn_notify_action, notificationContent.actionText);
        }
        // This view is only shown below Android 12 (API 31).
        if (Build.VERSION.SDK_INT < 31) {
            legacyVisibility = 0;
        }
        remoteViews.setViewVisibility(R.id.fl_notify_legacy_space, legacyVisibility);
        return remoteViews;
    }
}
