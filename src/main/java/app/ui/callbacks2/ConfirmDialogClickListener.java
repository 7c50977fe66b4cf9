/*
 * Handles a dialog button press in one of three ways, chosen by kind at construction, whichever
 * button was pressed. Kind 0 picks a Google account for feedback, kind 1 opens the
 * overlay-permission settings for a video fragment, and any other kind stops a copy-or-move task.
 * The target is cast to the type its kind expects.
 */
package app.ui.callbacks2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.jalnolin.activities.CopyAndMoveProgressDialogActivity;
import com.jalnolin.asynchronous.services.CopyAndMoveService;
import com.google.android.gms.common.AccountPicker;
import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import java.util.Collections;

import app.analytics.EventTracker;
import app.lifecycle2.Logger2;
import app.player.ui.VideoViewFragment;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    private final int kind;
    private final Object target;

    public ConfirmDialogClickListener(Object t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                AdvancedFeedbackActivity a = (AdvancedFeedbackActivity) target;
                Intent pickerIntent = AccountPicker.newChooseAccountIntent(
                        new AccountPicker.AccountChooserOptions.Builder()
                                .setAllowableAccountsTypes(Collections.singletonList("com.google"))
                                .build());
                // Unlike AccountPickerFocusListener, this uses PickedEmailConsumer, so a picked
                // address is written to the contact field and the feedback is submitted at once.
                a.startActivityForResult(pickerIntent, 32);
                a.accountCallback = new PickedEmailConsumer(a);
                break;
            case 1:
                VideoViewFragment fragment = (VideoViewFragment) target;
                Logger2 log = VideoViewFragment.LOG;
                Intent settingsIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                // The settings screen is scoped to this app: a package named a.b gives the URI
                // package:a.b.
                settingsIntent.setData(Uri.parse("package:" + fragment.requireContext().getPackageName()));
                // An ActivityNotFoundException from the launch is logged, and the fragment call
                // after it does not run.
                try {
                    EventTracker.getInstance().trackEvent("request_float_permission", null);
                    fragment.activityResultLauncher.launch(settingsIntent);
                    fragment.onCaptureStoragePermissionDenied();
                } catch (ActivityNotFoundException e) {
                    VideoViewFragment.LOG.error(null, e);
                }
                break;
            default:
                CopyAndMoveProgressDialogActivity.ProgressDialogFragment df = (CopyAndMoveProgressDialogActivity.ProgressDialogFragment) target;
                Context ctx = df.getContext();
                Logger2 l2 = CopyAndMoveService.LOGGER;
                // The stop_task action is sent to CopyAndMoveService by explicit class, and then
                // the progress activity is closed.
                Intent stopIntent = new Intent("stop_task");
                stopIntent.setClass(ctx, CopyAndMoveService.class);
                ctx.startService(stopIntent);
                df.requireActivity().finish();
                break;
        }
    }
}
