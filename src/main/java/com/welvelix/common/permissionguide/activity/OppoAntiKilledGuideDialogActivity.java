/*
 * Shows a guide dialog built from string resources and the app's name, and finishes the hosting
 * activity when the dialog goes away. setupContent creates the fragment, marks it non-cancelable
 * and shows it. The fragment reads the app name from the PermissionManager config and builds HTML
 * text whose second paragraph depends on the Android version. It then hands the text, a title
 * layout and a title binder to ThemedDialogBuilder.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;

import com.welvelix.common.ui.activity.DialogFragmentActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.bootstrap2.AvailabilityChecker;
import one.browser.video.downloader.web.navigation.R;
import permission.PermissionManager;

public class OppoAntiKilledGuideDialogActivity extends DialogFragmentActivity {
    @Override
    public final void setupContent() {
        OppoHowToDoDialogFragment fragment = new OppoHowToDoDialogFragment();
        // With cancel disabled, back presses and outside taps do not close the dialog, so it
        // closes only through the dialog's own controls.
        fragment.setCancelable(false);
        fragment.show(this, "HowToDoDialogFragment");
    }

    public static class OppoHowToDoDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<OppoAntiKilledGuideDialogActivity> {
        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // The cast assumes the shared config implements AppInfoProvider; any other config type
            // throws ClassCastException here.
            AvailabilityChecker.AppInfoProvider config = (AvailabilityChecker.AppInfoProvider) PermissionManager.getInstance().getConfig();
            String appName = config.getAppName();
            // The text is parsed as HTML, where plain newlines collapse into spaces, so "<br>" is
            // what puts the second paragraph on its own line.
            String messageHtml = getString(R.string.dialog_msg_oppo_how_to_anti_killed_1, appName) + "<br>";
            // Devices below API 26 (O) get the 2_1 wording; API 26 and above get 2_2.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                messageHtml = new StringBuilder(messageHtml).append(getString(R.string.dialog_msg_oppo_how_to_anti_killed_2_1, appName)).toString();
            } else {
                messageHtml = new StringBuilder(messageHtml).append(getString(R.string.dialog_msg_oppo_how_to_anti_killed_2_2, appName)).toString();
            }

            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
            AntiKilledTitleBinder titleInitializer = new AntiKilledTitleBinder(config);
            builder.layoutResId = R.layout.dialog_title_anti_killed_oppo;
            builder.viewBinder = titleInitializer;
            builder.size = ThemedDialogBuilder.DialogSize.BIG;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            builder.message = Html.fromHtml(messageHtml);
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            // Finishing the host activity here stops an empty activity from being left on screen,
            // and the null check covers a fragment already detached from it.
            super.onDismiss(dialog);
            final Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
