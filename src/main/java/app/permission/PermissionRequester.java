/*
 * Launches a separate request activity to ask for runtime permissions, and gets the outcome back
 * through a local broadcast. A caller registers the result receiver, calls requestPermissions with
 * a callback, and later unregisters, which also drops the callback. The request and the receiver
 * share the callback field, so a result that arrives while no callback is stored is ignored.
 * Static and instance helpers check existing grants and map a permission to the group that holds
 * it on the running platform level.
 */
package app.permission;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;

import java.util.Arrays;
import java.util.List;

import app.lifecycle2.Logger2;
import app.permissiongroup.PermissionGroup;

public final class PermissionRequester {

    public static final Logger2 LOG = Logger2.create(PermissionRequester.class);

    /**
     * Used both to check grants and to start the request activity; an Activity context keeps the
     * launch in its own task, any other context forces a new task.
     */
    public final Context context;
    /**
     * Sent unchanged as the key_from_activity extra on every request.
     */
    public final int fromActivity;
    /**
     * Set by requestPermissions and cleared by unregisterResultReceiver; only the latest request's
     * callback is kept, so each incoming result goes to whichever callback was stored last.
     */
    public PermissionResultCallback callback;
    /**
     * Keeps registration single and makes unregistering a no-op when nothing was registered.
     */
    public boolean registered = false;

    public PermissionRequester(Context context, int fromActivity) {
        this.context = context;
        this.fromActivity = fromActivity;
    }

    /**
     * Gets only the overall boolean from the broadcast, not the granted or denied lists.
     */
    public interface PermissionResultCallback {
        void onPermissionResult(boolean result);
    }

    /**
     * Do we have all permissions?
     */
    public final boolean hasAllPermissions(@NonNull String[] permissions) {
        for (String permission : permissions) {
            // Any result other than PERMISSION_GRANTED counts as missing. An
            // empty array returns true.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Never returns null: a permission held by none of the listed groups throws
     * IllegalArgumentException. Matching is exact string equality through List.contains.
     */
    @NonNull
    public static PermissionGroup getPermissionGroup(String permission) {
        List<PermissionGroup> permissionGroupList;

        // The group set depends on the platform level. Level 33 and up adds Notification, above 27
        // the V9 phone and call-log groups and Media are used, and 27 and below uses Phone_V8. The
        // first group in list order that contains the permission wins.
        if (Build.VERSION.SDK_INT >= 33) {
            permissionGroupList = Arrays.asList(
                    PermissionGroup.Calendar, PermissionGroup.Camera, PermissionGroup.Contacts,
                    PermissionGroup.Location, PermissionGroup.Microphone,
                    PermissionGroup.Message, PermissionGroup.Storage, PermissionGroup.Phone_V9,
                    PermissionGroup.CallLog_V9, PermissionGroup.Notification, PermissionGroup.Media);
        } else if (Build.VERSION.SDK_INT > 27) {
            permissionGroupList = Arrays.asList(
                    PermissionGroup.Calendar, PermissionGroup.Camera, PermissionGroup.Contacts,
                    PermissionGroup.Location, PermissionGroup.Microphone,
                    PermissionGroup.Message, PermissionGroup.Storage, PermissionGroup.Phone_V9,
                    PermissionGroup.CallLog_V9, PermissionGroup.Media);
        } else {
            permissionGroupList = Arrays.asList(PermissionGroup.Calendar, PermissionGroup.Camera,
                    PermissionGroup.Contacts, PermissionGroup.Location, PermissionGroup.Microphone,
                    PermissionGroup.Message, PermissionGroup.Storage, PermissionGroup.Phone_V8);
        }

        for (PermissionGroup permissionGroup : permissionGroupList) {
            List<String> permissions = Arrays.asList(permissionGroup.permissions);
            if (permissions.contains(permission)) {
                return permissionGroup;
            }
        }

        throw new IllegalArgumentException(
                "No permission group found for this permission: " + permission);
    }

    /**
     * The action is prefixed with the app's package name, and LocalBroadcastManager delivers only
     * broadcasts sent inside this process with that exact action.
     */
    public final void registerResultReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(context.getPackageName() + ".RUNTIME_PERMISSION_RESULT");
        // A repeat call does nothing, so the receiver is never added twice.
        if (!registered) {
            LocalBroadcastManager.getInstance(context).registerReceiver(resultReceiver, intentFilter);
            registered = true;
        }
    }

    public final void unregisterResultReceiver() {
        if (registered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(resultReceiver);
            // Dropping the callback stops any later result from reaching it.
            callback = null;
            registered = false;
        }
    }

    /**
     * Neither checks grants nor waits: it starts the request activity with the permissions and
     * display options as extras and stores the callback. The receiver must already be registered
     * for the answer to arrive.
     */
    public final void requestPermissions(@NonNull String[] permissions, PermissionResultCallback callback, boolean showSuggestionDialog, boolean transparentMode) {
        Logger2 requestActivityLogger = RuntimePermissionRequestActivity.LOG;
        Context context = this.context;
        Intent intent = new Intent(context, RuntimePermissionRequestActivity.class);
        intent.putExtra("key_from_activity", fromActivity);
        intent.putExtra("key_permission_groups", permissions);
        intent.putExtra("background_color", 0);

        intent.putExtra("show_suggestion_dialog", showSuggestionDialog);
        intent.putExtra("transparent_mode", transparentMode);

        if (!TextUtils.isEmpty(null)) {
            intent.putExtra("suggest_dialog_title", (String) null);
        }
        if (!TextUtils.isEmpty(null)) {
            intent.putExtra("suggest_dialog_message", (String) null);
        }

        // From an Activity the window animation is turned off with (0, 0); starting an activity
        // from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        this.callback = callback;
    }

    /**
     * Reads callback at delivery time, not when it is created.
     */
    public final BroadcastReceiver resultReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            LOG.debug("mPermissionsResultBroadcastReceiver onReceive");
            if (callback == null || intent == null)
                return;

            // A missing extra counts as not granted.
            boolean result = intent.getBooleanExtra("permission_request_result", false);
            intent.getStringArrayListExtra("granted_runtime_permission");
            intent.getStringArrayListExtra("denied_runtime_permission");

            callback.onPermissionResult(result);
        }
    };
}
