/*
 * Reminder about one leftover APK file: it shows a caller-supplied message with the APK's own icon
 * as the large icon and opens the "junk_clean" feature. It extends BaseReminder directly, so there
 * is no remind interval or last-remind bookkeeping, and shouldRemind() is only isEnabled().
 * buildContent() reads the icon straight from the archive and falls back to a bundled drawable at
 * each point where that fails.
 */
package notification.reminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;

import app.remoteconfig.RemoteConfigManager2;
import notification.content.NotificationContent;

import com.sollevik.R;

/**
 * Reminder for a residual APK file.
 */
public final class ResidualApkReminder extends BaseReminder {

    /**
     * Path of the APK on storage; an empty or null path switches to the bundled junk icon
     * resource.
     */
    public final String apkPath;
    /**
     * Message text supplied by the caller, used as is for the notification text.
     */
    public final CharSequence text;

    public ResidualApkReminder(Context context, String apkPath, Spanned text) {
        super(context);
        this.apkPath = apkPath;
        this.text = text;
    }

    @Override
    public String getType() {
        return "ResidualApk";
    }

    @Override
    public int getNotificationId() {
        // A fixed ID, so a new residual APK reminder replaces the previous one rather than
        // stacking.
        return 2409022;
    }

    @Override
    public NotificationContent buildContent() {
        NotificationContent content = new NotificationContent("", text);
        content.actionText = context.getString(R.string.clean_btn_clean);

        Bitmap largeIconBitmap;
        if (!TextUtils.isEmpty(apkPath)) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null && apkPath != null) {
                // Parses the archive without installing it, with flags value 1; the result is null
                // when the file cannot be parsed as a package.
                PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, 1);
                if (packageInfo != null) {
                    ApplicationInfo appInfo = packageInfo.applicationInfo;
                    // The archive is not installed, so the source paths must point at the file for
                    // getApplicationIcon() to load its resources.
                    appInfo.sourceDir = apkPath;
                    appInfo.publicSourceDir = apkPath;
                    Drawable drawable = packageManager.getApplicationIcon(appInfo);
                    if (drawable instanceof BitmapDrawable) {
                        largeIconBitmap = ((BitmapDrawable) drawable).getBitmap();
                        if (largeIconBitmap == null) {
                            largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notify_reminder_residual_apk_small_icon);
                        }
                    } else if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                        // A drawable with no intrinsic size, such as a plain color, cannot size a
                        // bitmap, so the bundled icon is used instead.
                        largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notify_reminder_residual_apk_small_icon);
                    } else {
                        // Any other drawable, such as an adaptive icon, is drawn into a new bitmap
                        // of its intrinsic size, for example 192 by 192.
                        largeIconBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(largeIconBitmap);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                    }
                } else {
                    largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notify_reminder_residual_apk_small_icon);
                }
            } else {
                largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notify_reminder_residual_apk_small_icon);
            }
            content.largeIconBitmap = largeIconBitmap;
        } else {
            // The resource id is used only when no path was given; otherwise largeIconBitmap is
            // set.
            content.largeIconRes = R.drawable.ic_notify_reminder_junk_large_icon;
        }

        content.smallIconRes = R.drawable.ic_notify_small_icon;
        // Opens the junk clean feature, the same as MireRiaReminder.
        content.feature = "junk_clean";
        return content;
    }

    @Override
    public final boolean isEnabled() {
        boolean remoteEnabled = RemoteConfigManager2.getInstance().getBoolean("notify", "IsAppUninstallNotificationEnabled", false);
        SharedPreferences preferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // A local remind_app_uninstall_enabled value overrides the remote
        // IsAppUninstallNotificationEnabled flag.
        return preferences != null ? preferences.getBoolean("remind_app_uninstall_enabled", remoteEnabled) : remoteEnabled;
    }
}
