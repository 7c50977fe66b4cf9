/*
 * Runnable that carries two objects and a boolean and chooses its work by mode. Mode 0 reports the
 * result of a file action in the main file explorer activity. Modes 1 and 2 hand the flag and the
 * objects to ad library helpers. Any other mode configures the Firebase Messaging notification
 * delegate and then completes a TaskCompletionSource in a finally block. The first constructor
 * fixes mode 2 for ad callbacks; the second takes the mode explicitly.
 */
package app.callbacks2;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.applovin.impl.c0_2;
import com.applovin.impl.l2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.jalnolin.activities.FileExplorerMainActivity;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.appslist.FolderPickerDialog;
import app.compat.StreamUtils;
import app.dispatch4.PlatformApis;
import app.file.FileItem;

public final class TaskRunnable implements Runnable {
    public final Object payload;
    public final boolean flag;
    public final Object source;
    public final int mode;

    public TaskRunnable(boolean flag, MaxAdListener maxAdListener, MaxAd maxAd) {
        this.mode = 2;
        this.flag = flag;
        this.source = maxAdListener;
        this.payload = maxAd;
    }

    public TaskRunnable(int i, Object object, Object object2, boolean flag) {
        this.mode = i;
        this.source = object;
        this.flag = flag;
        this.payload = object2;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Object object = this.source;
        boolean flag = this.flag;
        Object object2 = this.payload;
        switch (i) {
            case 0: {
                FileExplorerMainActivity.ActivityCallback callback = (FileExplorerMainActivity.ActivityCallback) object;
                FileExplorerMainActivity activity = callback.activity;
                // A true flag means success. In that case an open folder picker reloads the item's
                // path, otherwise the file list is refreshed, and a toast follows. A false flag
                // only shows the other toast.
                if (flag) {
                    Fragment dialog = activity.getSupportFragmentManager()
                            .findFragmentByTag("ChooseDirectoryDialogFragment");
                    // The picker is found by its fragment tag. instanceof also rejects a missing
                    // fragment, because it is false for null.
                    if (dialog instanceof FolderPickerDialog) {
                        FolderPickerDialog folderPickerDialog = (FolderPickerDialog) dialog;
                        folderPickerDialog.loadDirectory(((FileItem) object2).getPath());
                    } else {
                        activity.refreshFileList();
                    }
                    Toast.makeText(activity, activity.getString(2131957577), 0).show();
                } else {
                    Toast.makeText(activity, activity.getString(2131957576), 0).show();
                }
                return;
            }
            case 1: {
                Runnable runnable = (Runnable) object2;
                c0_2.a((c0_2) object, flag, runnable);
                return;
            }
            case 2:
                l2_2.t(flag, (MaxAdListener) object, (MaxAd) object2);
                return;
            default: {
                Context context = (Context) object;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) object2;
                try {
                    // Runs only when the caller's uid matches this app's uid. Otherwise it only
                    // logs, but the finally block still completes the task.
                    if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                    } else {
                        Context applicationContext = context.getApplicationContext();
                        // Falls back to the given context when it has no application context.
                        if (applicationContext == null) {
                            applicationContext = context;
                        }
                        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).edit();
                        edit.putBoolean("proxy_notification_initialized", true);
                        edit.apply();
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);
                        // A true flag hands the notification manager to StreamUtils.handleProxy. A
                        // false flag clears the delegate only when it is currently the Google Play
                        // services package, leaving any other delegate in place.
                        if (flag) {
                            StreamUtils.handleProxy(notificationManager);
                        } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                            PlatformApis.disableNotificationDelegate(notificationManager);
                        }
                    }
                    return;
                } finally {
                    // Completes the task on every path through the try block, including
                    // exceptions; trySetResult does not throw if the task was already completed.
                    taskCompletionSource.trySetResult((Object) null);
                }
            }
        }
    }
}
