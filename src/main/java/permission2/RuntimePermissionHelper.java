/*
 * Requests Android runtime permissions by launching a request activity and listening for its
 * answer on a local broadcast. registerReceiver subscribes to the action "<package
 * name>.RUNTIME_PERMISSION_RESULT"; requestPermissions starts the activity and stores the
 * callback; each matching broadcast is passed on to that callback as a single boolean.
 * unregisterReceiver drops both the subscription and the callback, so the receiver must be
 * registered before a result is broadcast. Static and instance helpers also map a permission name
 * to its group for the running SDK level and check whether permissions are already granted.
 */
package permission2;

import app.permissiongroup.PermissionGroup;


import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;

import java.util.Arrays;

import app.lifecycle2.Logger2;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class RuntimePermissionHelper {
    public static final Logger2 log = Logger2.getLogger(RuntimePermissionHelper.class);
    /**
     * Set by requestPermissions and cleared by unregisterReceiver; broadcasts that arrive while it
     * is null are ignored.
     */
    public PermissionResultCallback callback;

    public final Context context;
    /**
     * Keeps registerReceiver and unregisterReceiver from acting twice in a row.
     */
    public boolean registered = false;
    public final int fromActivity;

    public final BroadcastReceiver permissionResultReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {

            RuntimePermissionHelper.log.info("mPermissionsResultBroadcastReceiver onReceive");
            if (callback != null && intent != null) {

                // The result defaults to false when the broadcast carries no result extra.
                boolean z = intent.getBooleanExtra("permission_request_result", false);

                intent.getStringArrayListExtra("granted_runtime_permission");
                intent.getStringArrayListExtra("denied_runtime_permission");
                callback.onPermissionResult(z);
            }
        }
    };

    public RuntimePermissionHelper(Context context,int fromActivity) {
        this.context = context;
        this.fromActivity = fromActivity;
    }

    /**
     * The candidate groups depend on the SDK level. From 33 up, the list includes Notification
     * along with Phone_V9, CallLog_V9 and Media. For 28 to 32, it is the same list without
     * Notification. For 27 and below, it uses Phone_V8 and has no call log or media group. The
     * first group in array order whose permissions contain str wins. For example, on SDK 30 a name
     * found only in Notification's list matches nothing and throws IllegalArgumentException.
     */
    @NonNull
    public static PermissionGroup getPermissionGroup(String str) {
        PermissionGroup[] permissionGroupArr;
        int i = Build.VERSION.SDK_INT;
        if (i >= 33) {
            permissionGroupArr = new PermissionGroup[]{PermissionGroup.Calendar, PermissionGroup.Camera, PermissionGroup.Contacts, PermissionGroup.Location, PermissionGroup.Microphone, PermissionGroup.Message, PermissionGroup.Storage, PermissionGroup.Phone_V9, PermissionGroup.CallLog_V9, PermissionGroup.Notification, PermissionGroup.Media};
        } else if (i > 27) {
            permissionGroupArr = new PermissionGroup[]{PermissionGroup.Calendar, PermissionGroup.Camera, PermissionGroup.Contacts, PermissionGroup.Location, PermissionGroup.Microphone, PermissionGroup.Message, PermissionGroup.Storage, PermissionGroup.Phone_V9, PermissionGroup.CallLog_V9, PermissionGroup.Media};
        } else {
            permissionGroupArr = new PermissionGroup[]{PermissionGroup.Calendar, PermissionGroup.Camera, PermissionGroup.Contacts, PermissionGroup.Location, PermissionGroup.Microphone, PermissionGroup.Message, PermissionGroup.Storage, PermissionGroup.Phone_V8};
        }
        for (PermissionGroup permissionGroup : permissionGroupArr) {
            if (Arrays.asList(permissionGroup.permissions).contains(str)) {
                return permissionGroup;
            }
        }
        throw new IllegalArgumentException("No permission group found for this permission: " + str);
    }

    /**
     * Returns false at the first permission that is not granted; an empty array returns true.
     */
    public final boolean checkAllGranted(@NonNull String[] strArr) {
        for (String str : strArr) {
            if (ContextCompat.checkSelfPermission(this.context, str) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The action string must match the one the result sender uses. Repeated calls register only
     * once, because of the registered flag.
     */
    public final void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(this.context.getPackageName() + ".RUNTIME_PERMISSION_RESULT");
        if (!this.registered) {
            LocalBroadcastManager.getInstance(this.context).registerReceiver(this.permissionResultReceiver, intentFilter);
            this.registered = true;
        }
    }

    /**
     * strArr goes out under "key_permission_groups", z as the suggestion-dialog flag, z2 as
     * transparent mode, and fromActivity as "key_from_activity".
     */
    public final void requestPermissions(@NonNull String[] strArr, PermissionResultCallback permissionsResultCallback, boolean z, boolean z2) {
        Logger2 activityLog = RuntimePermissionRequestActivity.LOG;
        Context context = this.context;
        Intent intent = new Intent(context, RuntimePermissionRequestActivity.class);
        intent.putExtra("key_from_activity", this.fromActivity);
        intent.putExtra("key_permission_groups", strArr);
        intent.putExtra("background_color", 0);
        intent.putExtra("show_suggestion_dialog", z);
        intent.putExtra("transparent_mode", z2);
        if (!TextUtils.isEmpty(null)) {
            intent.putExtra("suggest_dialog_title", (String) null);
        }
        if (!TextUtils.isEmpty(null)) {
            intent.putExtra("suggest_dialog_message", (String) null);
        }
        // An Activity context starts the screen with transition animations disabled. Any other
        // context needs FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity
        // from outside an activity.
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // The callback only hears the result if registerReceiver was called; otherwise no
        // broadcast reaches permissionResultReceiver.
        this.callback = permissionsResultCallback;
    }

    /**
     * Does nothing when not registered; otherwise also discards the callback.
     */
    public final void unregisterReceiver() {
        if (this.registered) {
            LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.permissionResultReceiver);
            this.callback = null;
            this.registered = false;
        }
    }

    /**
     * Receives the boolean result flag taken from the result broadcast.
     */
    public interface PermissionResultCallback {
        void onPermissionResult(boolean z);
    }
}
