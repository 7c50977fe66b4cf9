/*
 * Asks for the listed permissions that are still missing and reports one local broadcast built by
 * checking each listed permission again, not from the grant array. refreshPermissions either
 * starts the system request or, with nothing missing, reports and closes at once.
 * onRequestPermissionsResult either shows the suggestion dialog or reports and closes, and finish
 * reports as well. Since sendResult checks resultSent first, only the first of these paths sends a
 * broadcast for this instance.
 */
package com.welvelix.common.runtimepermissionguide.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.callbacks2.ServiceStopClickListener;
import app.lifecycle2.Logger2;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import one.browser.video.downloader.web.navigation.R;

import java.util.ArrayList;

/**
 * Asks for the runtime permissions that RuntimePermissionHelper and PermissionRequester start it
 * with ("key_permission_groups"), sends the outcome back as the local broadcast
 * "<package>.RUNTIME_PERMISSION_RESULT" (permission_request_result, granted_runtime_permission,
 * denied_runtime_permission) and closes. With "show_suggestion_dialog", a refusal first brings up
 * a dialog that can ask again.
 */
public class RuntimePermissionRequestActivity extends AppCompatActivity {
    public static final Logger2 LOG = Logger2.forClass(RuntimePermissionRequestActivity.class);
    /**
     * Checked in onRequestPermissionsResult so that results of other requests are ignored.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * Null when the extra is absent; then nothing counts as missing, and success is reported with
     * empty lists.
     */
    public String[] permissions;
    public boolean showSuggestionDialog;
    public boolean resultSent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        permissions = intent.getStringArrayExtra("key_permission_groups");
        showSuggestionDialog = intent.getBooleanExtra("show_suggestion_dialog", false);
        // Only on a fresh launch, so a recreated activity does not start a second request.
        if (savedInstanceState == null) {
            refreshPermissions();
        }
    }

    /**
     * Asks for the permissions not granted yet; with none left, reports success.
     */
    public final void refreshPermissions() {
        ArrayList<String> missing = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                // Granted ones are left out of the request; e.g. with CAMERA granted, [CAMERA,
                // RECORD_AUDIO] asks only for RECORD_AUDIO.
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            // Reported before finish; the call inside finish is then a no-op because resultSent is
            // already set.
            sendResult();
            finish();
            return;
        }
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] requested, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requested, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        boolean allGranted = true;
        // No early exit: any one refused entry makes allGranted false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        // An empty result means the request was interrupted, which counts as refused.
        if (!allGranted || grantResults.length == 0) {
            // The tag check keeps a second dialog from stacking on one already shown; returning
            // here leaves the screen open, with no result sent, until the user picks a button.
            if (showSuggestionDialog && getSupportFragmentManager().findFragmentByTag("PermissionFragment") == null) {
                new PermissionFragment().showSafely(this, "PermissionFragment");
                return;
            }
        }
        // Reached on a full grant, or on a refusal when no suggestion dialog is wanted or one is
        // already shown.
        sendResult();
        finish();
    }

    /**
     * Sends the outcome once: true only when every asked permission is granted.
     */
    public final void sendResult() {
        if (resultSent) {
            return;
        }
        resultSent = true;
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                // Uses the live permission state, so permissions granted before this request are
                // also reported as granted.
                if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
        }
        LOG.info("Permission request result, granted: " + granted + ", denied: " + denied);
        Intent result = new Intent(getPackageName() + ".RUNTIME_PERMISSION_RESULT");
        // True only when nothing is denied; e.g. granted [CAMERA] with denied [] gives true.
        result.putExtra("permission_request_result", denied.isEmpty());
        result.putStringArrayListExtra("granted_runtime_permission", granted);
        result.putStringArrayListExtra("denied_runtime_permission", denied);
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }

    @Override
    public void finish() {
        // Closing any other way (back, the dialog's cancel) reports the current state too.
        sendResult();
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Shown after a refusal: asking again runs refreshPermissions, cancelling closes the screen.
     */
    public static class PermissionFragment extends ThemedDialogBuilder {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // The cast holds only while this fragment is shown from this activity.
            RuntimePermissionRequestActivity activity = (RuntimePermissionRequestActivity) requireActivity();
            String title = activity.getIntent().getStringExtra("suggest_dialog_title");
            String message = activity.getIntent().getStringExtra("suggest_dialog_message");
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(activity);
            // A missing or empty extra falls back to the built-in title and message.
            builder.setTitle(TextUtils.isEmpty(title) ? getString(R.string.runtime_permission_suggest_title) : title);
            builder.setMessage(TextUtils.isEmpty(message) ? getString(R.string.runtime_permission_suggest_message) : message);
            builder.setPositiveButton(R.string.grant, new ServiceStopClickListener(this, 1));
            // Finishing also sends the result, which then lists the refused permissions as denied.
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> activity.finish());
            // Back and outside taps cannot dismiss it, so the user must pick one of the two
            // buttons.
            setCancelable(false);
            return builder.create();
        }
    }
}
