/*
 * Shows a non-cancelable guide dialog of two string resources joined as HTML, with a themed title
 * layout bound by AntiKilledTitleBinder, and finishes the hosting activity when the dialog is
 * dismissed. setupContent creates and shows the fragment. onCreateDialog builds the dialog content
 * through ThemedDialogBuilder.Builder, and onDismiss closes the host.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;

import com.welvelix.common.ui.activity.DialogFragmentActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import one.browser.video.downloader.web.navigation.R;
import permission.PermissionManager;
import permission.StringProvider;

public class VivoAntiKilledGuideDialogActivity extends DialogFragmentActivity {
    @Override
    public final void setupContent() {
        VivoHowToDoDialogFragment fragment = new VivoHowToDoDialogFragment();
        // Without cancel, back presses and outside taps cannot close the dialog, so onDismiss runs
        // only after a close made through the dialog's controls.
        fragment.setCancelable(false);
        fragment.show(this, "HowToDoDialogFragment");
    }

    public static class VivoHowToDoDialogFragment extends ThemedDialogBuilder {
        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // The config is passed straight to the title binder; unlike the other guide, neither
            // message string takes the app name.
            StringProvider config = PermissionManager.getInstance().getConfig();
            // "<br>" is needed because HTML parsing turns plain newlines into spaces, which would
            // run the two paragraphs together.
            String messageHtml = getString(R.string.dialog_msg_vivo_how_to_anti_killed_1)
                    + "<br>" + getString(R.string.dialog_msg_vivo_how_to_anti_killed_2);

            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
            AntiKilledTitleBinder titleInitializer = new AntiKilledTitleBinder(config);
            builder.layoutResId = R.layout.dialog_title_anti_killed_vivo;
            builder.viewBinder = titleInitializer;
            builder.size = ThemedDialogBuilder.DialogSize.BIG;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            builder.message = Html.fromHtml(messageHtml);
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            final Activity activity = getActivity();
            // getActivity is null once the fragment is detached, so the finish call is skipped in
            // that case.
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
