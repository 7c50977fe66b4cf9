/*
 * Handles an intent tied to a download notification and shows no screen. It checks the "action"
 * and "download_task_id" extras and closes at once if either is missing or the id is not positive.
 * It cancels that task's notification. A "download_complete" action hands work to a background
 * executor; any other action closes the activity. It also logs whether the app was in the
 * foreground when it started. onNewIntent only refreshes the stored task id.
 */
package com.sollevik.feature.nofication;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.lifecycle2.AppLifecycleManager;
import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;

import app.download.notification.DownloadNotifications;

import app.util.SystemUtils;

public class DownloadResultNotificationHandleEmptyActivity extends FragmentActivity {
    public static final Logger2 logger = new Logger2("DownloadResultNotificationHandleEmptyActivity");
    /**
     * -1 marks no task; onCreate rejects any id of 0 or below.
     */
    public long downloadTaskId = -1;

    public boolean isForegroundBeforeStart;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            // Passing 0 for both animations closes the activity with no visible transition.
            overridePendingTransition(0, 0);
            return;
        }
        String string = extras.getString("action");
        if (string == null) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        long downloadTaskId2 = getIntent().getLongExtra("download_task_id", -1);
        this.downloadTaskId = downloadTaskId2;
        if (downloadTaskId2 <= 0) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        // Notification id of this task is its id offset by 2000
        DownloadNotifications.cancel((int) (downloadTaskId2 + 2000), this);
        if (string.equals("download_complete")) {
            // This branch does not call finish here; the task gets this activity and the value 4.
            TaskExecutor.executor.execute(new com.applovin.impl.mediation.ads.f_2(this, 4));
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
        AppLifecycleManager.getInstance();
        // Runs after the branches, so it also runs when the else branch has already called finish.
        this.isForegroundBeforeStart = SystemUtils.isAppInForeground(false);
        logger.debug("mIsForegroundBeforeStart:" + this.isForegroundBeforeStart);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the id without checking it or repeating onCreate's handling; it becomes -1 if
        // the extra is absent.
        this.downloadTaskId = intent.getLongExtra("download_task_id", -1);
    }
}
