/*
 * Hosts a large, non-cancelable anti-kill instruction dialog that shows a static illustration
 * instead of a custom title layout. setupContent shows the fragment. onCreateDialog formats the
 * app label into one HTML message, and onDismiss finishes the host activity, tying the activity's
 * lifetime to the dialog's.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;

import app.bootstrap2.AvailabilityChecker;
import com.welvelix.common.ui.activity.DialogFragmentActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import app.drawable.DrawableLoader;
import one.browser.video.downloader.web.navigation.R;
import permission.PermissionManager;

public class MiuiAntiKilledGuideDialogActivity extends DialogFragmentActivity {
    @Override
    public final void setupContent() {
        MiuiAntiKilledGuideDialogActivity.MiuiAntiKilledDialogFragment dialogFragment = new MiuiAntiKilledGuideDialogActivity.MiuiAntiKilledDialogFragment();
        // Applied before showing, so the dialog is created non-cancelable.
        dialogFragment.setCancelable(false);
        dialogFragment.showSafely(this, "HowToDoDialogFragment");
    }

    /**
     * The fragment is typed to its host activity, unlike the Huawei and OnePlus fragments, which
     * extend ThemedDialogBuilder directly.
     */
    public static class MiuiAntiKilledDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<MiuiAntiKilledGuideDialogActivity> {
        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // Throws ClassCastException if the permission config does not implement
            // AvailabilityChecker.AppInfoProvider.
            String appName = ((AvailabilityChecker.AppInfoProvider) PermissionManager.getInstance().getConfig()).getLabel();
            // A single resource carries the whole message with the label as its argument, so no
            // line-break joining is needed here, unlike the two-part guides.
            String messageHtmlText = this.getString(R.string.dialog_msg_miui_how_to_anti_killed_new, appName);
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(this.getContext());
            // The illustration is loaded through DrawableLoader with the fragment's context and
            // shown as the dialog icon.
            Drawable drawable = DrawableLoader.loadDrawable(this.getContext(), R.drawable.img_miui_anti_kill);
            builder.iconDrawable = drawable;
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
            // Finishes the host only while the fragment is still attached.
            if (activity != null)
                activity.finish();
        }
    }
}
