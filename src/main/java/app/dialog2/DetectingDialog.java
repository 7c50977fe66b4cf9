/*
 * Builds a themed waiting dialog with a progress bar and a cancel button, and sizes it to 80
 * percent of the screen width when it starts. The cancel button gets a DialogActionClickListener
 * with code 0, and cancelling the dialog goes to a CancelRequestListener; both receive this
 * dialog. The progress bar gets a long-click listener only when the debug_enabled preference is
 * true.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.prefs.BrowserPrefs;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import one.browser.video.downloader.web.navigation.R;

public class DetectingDialog extends ThemedDialogBuilder {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.dialog_detecting, container);
        final ProgressBar loadingProgressBar = root.findViewById(R.id.loading_progress_bar);

        final Button cancel = root.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new DialogActionClickListener(this, 0));

        Context context = getContext();
        // The preference is read each time the view is created, with false when it is unset, so a
        // change applies on the next creation.
        boolean enableDebug = BrowserPrefs.prefs.getBoolean(context, "debug_enabled", false);
        if (enableDebug) {
            loadingProgressBar.setOnLongClickListener(new DetectDismissLongClickListener(this));
        }
        return root;
    }

    @Override
    public void onStart() {
        final Dialog dialog = getDialog();
        // Without a dialog or window there is nothing to size or configure.
        if (dialog == null || dialog.getWindow() == null) {
            super.onStart();
            return;
        }
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // For example, a display 1080 pixels wide gives a width of 864 pixels; the height wraps
        // the content.
        final float width = displayMetrics.widthPixels * 0.8f;
        dialog.getWindow().setLayout((int) width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        // Back press still cancels the dialog and reaches the cancel listener, while touches
        // outside it are ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new CancelRequestListener(this));
        super.onStart();
    }
}
