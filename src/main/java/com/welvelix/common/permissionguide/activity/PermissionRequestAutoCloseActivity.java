/*
 * Opens a system settings screen for one special permission, chosen by a string key in the launch
 * intent, and tracks whether the user grants it. onCreate looks up the key in permissionHandlers
 * and builds a PermissionHandler. The first onResume marks that handler as requested, starts its
 * settings screen and posts a delayed task on mainHandler. Any later onResume finishes the
 * activity, so coming back from settings closes it. reopenIfGranted starts this activity again
 * with the same key once the handler reports the permission granted. Otherwise it posts another
 * delayed task. It does nothing after finish, and onDestroy clears every pending task.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.applovin.impl.mediation.ads.l_2;
import com.welvelix.common.ui.activity.ThemedBaseActivity;

import app.analytics.EventTracker;
import ui.dialog.DialogCompat;
import inject.InstanceProvider;
import app.camera.ActivityIntentUtils;
import app.dialog.click.ActionClickListener2;
import app.lifecycle2.Logger2;
import one.browser.video.downloader.web.navigation.R;
import app.mvp2.Presenter;
import permission.PermissionHelper;
import app.permission2.AutoCloseDialogFactory;
import app.permission2.AutoCloseFactory;
import app.permission2.AutoCloseGuideDialogFactory;
import app.permission2.AutoCloseGuideFactory;
import app.permission2.AutoCloseUsageFactory;
import app.permission2.UsageAccessChecker;

import java.util.HashMap;

public class PermissionRequestAutoCloseActivity extends ThemedBaseActivity<Presenter> {
    // Permission key passed in the intent extra -> provider of the matching handler
    public static final HashMap<String, InstanceProvider<PermissionHandler>> permissionHandlers = new HashMap<String, InstanceProvider<PermissionHandler>>() {{
        this.put("usage_stats", new AutoCloseGuideFactory());
        this.put("float_window", new AutoCloseFactory());
        // A key is only registered on API levels where its setting exists, so on API 29
        // "manage_all_file" is absent, and on API 30 "exact_alarm" is absent. Launching with a
        // missing key makes onCreate throw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.put("manage_all_file", new AutoCloseDialogFactory());
        }
        this.put("enable_notification", new AutoCloseGuideDialogFactory());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.put("exact_alarm", new AutoCloseUsageFactory());
        }
    }};

    /**
     * All delayed tasks go through this main-looper handler, so onDestroy can cancel them all with
     * one call.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The raw key from the intent, kept so a relaunch and the failure event carry the same key.
     */
    public String permission;
    public PermissionHandler handler;

    /**
     * Returns at once when the activity is finishing, so no new start or delayed task comes after
     * finish.
     */
    public static void reopenIfGranted(PermissionRequestAutoCloseActivity activity) {
        if (activity.isFinishing()) {
            return;
        }
        // When granted, a new intent carrying the same "aola:permission" key starts this activity
        // class again. When not granted, the same delayed task that onResume posts is posted again
        // after 200 ms.
        if (activity.handler.isPermissionGranted(activity)) {
            Intent intent = new Intent(activity, PermissionRequestAutoCloseActivity.class);
            intent.putExtra("aola:permission", activity.permission);
            activity.startActivity(intent);
        } else {
            activity.mainHandler.postDelayed(new l_2(activity, 4), 200L);
        }
    }

    /**
     * The caller receives the result under requestCode; the permission string must be one of the
     * keys in permissionHandlers.
     */
    public static void launchForResult(Activity activity, String permission, int requestCode) {
        Intent intent = new Intent(activity, PermissionRequestAutoCloseActivity.class);
        intent.putExtra("aola:permission", permission);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_listen);
        findViewById(R.id.root).setOnClickListener(new ActionClickListener2(this, 7));

        String permission = getIntent().getStringExtra("aola:permission");
        this.permission = permission;
        InstanceProvider<PermissionHandler> provider = permissionHandlers.get(permission);
        // An unknown or missing key, including a null extra, is a hard failure rather than a
        // silent finish.
        if (provider == null) {
            throw new RuntimeException(android.support.v4.media.a_2.d("permission[", permission, "] is not support"));
        }
        handler = provider.get();
    }

    @Override
    public final void onDestroy() {
        // Removing every callback stops a queued 200 ms task from acting on a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        PermissionHandler handler = this.handler;
        // The flag separates the first resume, which opens settings, from the resume that follows
        // the user's return, which closes this screen. Example: onCreate, then onResume launches
        // settings. The user presses back, and onResume runs again with requested true and calls
        // finish.
        if (handler.requested) {
            finish();
            return;
        }

        try {
            // The flag is set before the request, so even a request that throws counts as done and
            // will not be retried on the next resume.
            handler.requested = true;
            handler.requestPermission(this);
            mainHandler.postDelayed(new l_2(this, 4), 200L);
        } catch (Exception e) {
            EventTracker tracker = EventTracker.getInstance();
            HashMap<String, Object> map = new HashMap<>();
            map.put("permission", permission);
            tracker.trackEvent("jump_to_permission_auto_close_failed", map);
            finish();
        }
    }

    /**
     * Each subclass opens one settings screen and checks one grant state; both methods receive the
     * hosting activity for context.
     */
    public static abstract class PermissionHandler {
        /**
         * Per-handler state read and written only by onResume; it starts false for each handler
         * built in onCreate.
         */
        public boolean requested = false;
        public abstract void requestPermission(PermissionRequestAutoCloseActivity activity);
        public abstract boolean isPermissionGranted(PermissionRequestAutoCloseActivity activity);
    }

    public static final class ExactAlarmPermissionHandler extends PermissionHandler {
        @Override
        public final void requestPermission(PermissionRequestAutoCloseActivity activity) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
            // The guide screen is started right after the settings screen, with a mode number that
            // differs between handlers.
            CommonGuideDialogActivity.showGuide(4, activity);
        }

        @Override
        public final boolean isPermissionGranted(PermissionRequestAutoCloseActivity activity) {
            Logger2 logger = PermissionHelper.logger;
            // canScheduleExactAlarms exists from API 31, matching the S gate on the "exact_alarm"
            // key.
            return ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms();
        }
    }

    public static final class ManageAllFilesPermissionHandler extends PermissionHandler {
        @Override
        public final void requestPermission(PermissionRequestAutoCloseActivity activity) {
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
            // First tries the explicit settings component for this intent. If it cannot be
            // resolved, the plain action with a DEFAULT category is used instead.
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$AppManageExternalStorageActivity"));
            if (ActivityIntentUtils.canResolveIntent(activity, intent)) {
                activity.startActivity(intent);
            } else {
                intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
                intent.addCategory("android.intent.category.DEFAULT");
                activity.startActivity(intent);
            }
            CommonGuideDialogActivity.showGuide(4, activity);
        }

        @Override
        public final boolean isPermissionGranted(PermissionRequestAutoCloseActivity activity) {
            return Environment.isExternalStorageManager();
        }
    }

    public static final class OverlayPermissionHandler extends PermissionHandler {
        @Override
        public final void requestPermission(PermissionRequestAutoCloseActivity activity) {
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
            activity.startActivity(intent);
            // The guide mode is 3 on API 30 and above and 4 below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                CommonGuideDialogActivity.showGuide(3, activity);
            } else {
                CommonGuideDialogActivity.showGuide(4, activity);
            }
        }

        @Override
        public final boolean isPermissionGranted(PermissionRequestAutoCloseActivity activity) {
            AppOpsManager manager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            int op;
            // On API 29 and above the check goes through DialogCompat; older versions call
            // checkOpNoThrow directly. Only MODE_ALLOWED counts as granted, so default or ignored
            // modes return false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                op = DialogCompat.checkSystemAlertWindowOp(manager, Process.myUid(), activity.getPackageName());
            } else {
                op = manager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), activity.getPackageName());
            }
            return op == AppOpsManager.MODE_ALLOWED;
        }
    }

    public static final class UsageStatsPermissionHandler extends PermissionHandler {
        @Override
        public final void requestPermission(PermissionRequestAutoCloseActivity activity) {
            // Three tries in order: the explicit usage-access component with this package's URI,
            // then the same action with the URI, and then, if anything throws, the bare action
            // with no data.
            try {
                Uri uri = Uri.parse("package:" + activity.getPackageName());
                Intent appSpecificIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS, uri);
                appSpecificIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$AppUsageAccessSettingsActivity"));
                if (ActivityIntentUtils.canResolveIntent(activity, appSpecificIntent)) {
                    activity.startActivity(appSpecificIntent);
                } else {
                    activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS, uri));
                }
            } catch (Exception e) {
                activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            }
            // The guide mode is the reverse of the overlay handler: 4 on API 29 and above, 3 below
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                CommonGuideDialogActivity.showGuide(4, activity);
            } else {
                CommonGuideDialogActivity.showGuide(3, activity);
            }
        }

        @Override
        public final boolean isPermissionGranted(PermissionRequestAutoCloseActivity activity) {
            AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            int op;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                op = UsageAccessChecker.checkUsageStatsOp(appOps, Process.myUid(), activity.getPackageName());
            } else {
                op = appOps.checkOp(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName());
            }
            return op == AppOpsManager.MODE_ALLOWED;
        }
    }

    public static final class NotificationPermissionHandler extends PermissionHandler {
        @Override
        public final void requestPermission(PermissionRequestAutoCloseActivity activity) {
            // From API 26 the app notification settings are opened by package extra. If that start
            // throws, and on older versions, the app details screen is opened instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                }
            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        }

        @Override
        public final boolean isPermissionGranted(PermissionRequestAutoCloseActivity activity) {
            return ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
        }
    }
}
