/*
 * Hosts a large, non-cancelable anti-kill instruction dialog with a custom title layout bound by
 * PanelStyler. setupContent shows the fragment. onCreateDialog formats the app label into both
 * message parts, and onDismiss finishes the host activity, so the activity does not outlive its
 * dialog.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;

import app.bootstrap2.AvailabilityChecker;
import com.welvelix.common.ui.activity.DialogFragmentActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import one.browser.video.downloader.web.navigation.R;
import app.permission2.PanelStyler;
import permission.PermissionManager;

public class MeizuAntiKilledGuideDialogActivity extends DialogFragmentActivity {
    @Override
    public final void setupContent() {
        MeizuAntiKilledGuideDialogActivity.MeizuAntiKilledDialogFragment dialogFragment = new MeizuAntiKilledGuideDialogActivity.MeizuAntiKilledDialogFragment();
        // Applied before showing, so the dialog is created non-cancelable.
        dialogFragment.setCancelable(false);
        dialogFragment.showSafely(this, "HowToDoDialogFragment");
    }

    public static class MeizuAntiKilledDialogFragment extends ThemedDialogBuilder {
        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // The config must implement AvailabilityChecker.AppInfoProvider or this cast throws
            // ClassCastException. The same provider is used twice: its label fills the message,
            // and the provider itself is handed to PanelStyler.
            AvailabilityChecker.AppInfoProvider appInfoProvider = (AvailabilityChecker.AppInfoProvider) PermissionManager.getInstance().getConfig();
            String appName = appInfoProvider.getLabel();
            // Both string resources take the app label as their format argument. They are joined
            // with an HTML line break, so after Html.fromHtml each part sits on its own line.
            String messageHtmlText = this.getString(R.string.dialog_msg_meizu_how_to_anti_killed_1, appName) + "<br>" + this.getString(R.string.dialog_msg_meizu_how_to_anti_killed_2, appName);
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(this.getContext());
            PanelStyler callback = new PanelStyler(appInfoProvider);
            // A custom title layout is paired with the view binder set next. The binder is what
            // fills that layout.
            builder.layoutResId = R.layout.dialog_title_anti_killed_meizu;
            builder.viewBinder = callback;
            builder.size = ThemedDialogBuilder.DialogSize.BIG;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            builder.message = Html.fromHtml(messageHtmlText);
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = this.getActivity();
            // getActivity() is null after detachment, so the host is finished only while it is
            // still attached.
            if (activity != null)
                activity.finish();
        }
    }
}
