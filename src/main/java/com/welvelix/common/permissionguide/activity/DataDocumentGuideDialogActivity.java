/*
 * Hosts one dialog that pairs a document-access illustration with an instruction to press a bottom
 * button. setupContent shows the fragment, and the fragment's onDismiss finishes the host
 * activity, so the two close together.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.activity.DialogFragmentActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import app.drawable.DrawableLoader;
import one.browser.video.downloader.web.navigation.R;

public class DataDocumentGuideDialogActivity extends DialogFragmentActivity {
    @Override
    public final void setupContent() {
        // Unlike the anti-killed guides, cancelable is not changed here, so the fragment keeps its
        // default.
        new DataDocumentGuideDialogActivity.DocumentGuideDialogFragment().showSafely(this, "DocumentGuideDialogFragment");
    }

    public static class DocumentGuideDialogFragment extends ThemedDialogBuilder {
        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(this.getActivity());
            builder.setTitle(R.string.dialog_title_how_to_do);
            builder.iconDrawable = DrawableLoader.loadDrawable(this.getActivity(), R.drawable.img_document_access_guide);
            builder.setMessage(R.string.dialog_msg_click_bottom_button);
            builder.setPositiveButton(io.bidmachine.R.string.ok, null);
            return builder.create();
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            // getActivity() returns null once the fragment is detached, so the check skips
            // finishing when there is no host left.
            Activity activity = this.getActivity();
            if (activity != null)
                activity.finish();
        }
    }
}
