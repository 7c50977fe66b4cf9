/*
 * Non-cancelable loading dialog showing a message given to its factory. The message is stored
 * under "dialog_message" and read back in onViewCreated. It replaces the layout's text only when
 * it is non-empty.
 */
package app.dialog2;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.common.BundleUtils;
import one.browser.video.downloader.web.navigation.R;

public class LoadingProgressDialog extends ThemedDialogBuilder {
    /**
     * setCancelable(false) stops back presses and outside taps from dismissing it, so the dialog
     * must be dismissed from code.
     */
    public static LoadingProgressDialog newLoadingInstance(String message) {
        Bundle args = BundleUtils.singleEntryBundle("dialog_message", message);
        LoadingProgressDialog dialog = new LoadingProgressDialog();
        dialog.setCancelable(false);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        return inflater.inflate(R.layout.fragment_dialog_loading_progress, container, false);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            super.onStart();
            return;
        }
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null arguments or a missing key both give a null message.
        String message = getArguments() != null ? getArguments().getString("dialog_message") : null;

        TextView tvMessage = view.findViewById(R.id.tv_message);
        // For a null or empty message the layout's own default text stays visible.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
    }
}
