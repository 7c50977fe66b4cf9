/*
 * Hosts a large, non-cancelable anti-kill instruction dialog whose custom title layout is bound by
 * AntiKilledTitleBinder. setupContent creates and shows the fragment. The fragment builds its
 * two-part HTML message and finishes the host activity when it is dismissed, so the activity lives
 * exactly as long as the dialog.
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

public class HuaweiAntiKilledGuideDialogActivity extends DialogFragmentActivity {
    @Override
    public final void setupContent() {
        HuaweiAntiKilledGuideDialogActivity.HuaweiAntiKilledDialogFragment dialogFragment = new HuaweiAntiKilledGuideDialogActivity.HuaweiAntiKilledDialogFragment();
        // Set before show() so the dialog is created non-cancelable. This guide uses show() rather
        // than the showSafely() used by its sibling guides.
        dialogFragment.setCancelable(false);
        dialogFragment.show(this, "HowToDoDialogFragment");
    }

    public static class HuaweiAntiKilledDialogFragment extends ThemedDialogBuilder {
        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            StringProvider stringProvider = PermissionManager.getInstance().getConfig();
            // The two strings are joined with an HTML line break and parsed by Html.fromHtml
            // below. Each part therefore appears on its own line, and any markup inside the
            // resources is rendered.
            String messageHtmlText = this.getString(R.string.dialog_msg_huawei_how_to_anti_killed_1) + "<br>" + this.getString(R.string.dialog_msg_huawei_how_to_anti_killed_2);
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(this.getContext());
            // The binder receives the permission config and is attached below as the view binder
            // for the custom title layout.
            AntiKilledTitleBinder callback = new AntiKilledTitleBinder(stringProvider);
            builder.layoutResId = R.layout.dialog_title_anti_killed_huawei;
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
            // Dismissal by any route ends the host activity, unless the fragment is already
            // detached and getActivity() is null.
            if (activity != null)
                activity.finish();
        }
    }
}
