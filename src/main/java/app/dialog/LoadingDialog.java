/*
 * Loading dialog with a progress bar and a cancel button, sized in onStart to 80% of the screen
 * width. A back press cancels it through DialogCancelListener, which posts a "request_cancel"
 * fragment result and dismisses. A long press on the progress bar is wired only while the
 * "debug_enabled" preference is on.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.dialog.click.ActionClickListener2;
import app.download.ui.ActionLongClickListener;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.settings.AppSettings;

import one.browser.video.downloader.web.navigation.R;
public class LoadingDialog extends ThemedDialogBuilder {

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View onCreateView = inflater.inflate(R.layout.dialog_loading, container);
        ProgressBar progressBar = onCreateView.findViewById(R.id.pb_loading);

        Button btnCancel = onCreateView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new ActionClickListener2(this, 12));

        Context context = getContext();
        // The preference is read each time the view is created, so a change takes effect the next
        // time the dialog's view is built.
        if (AppSettings.prefs.getBoolean(context, "debug_enabled", false)) {
            progressBar.setOnLongClickListener(new ActionLongClickListener(this,1));
        }
        return onCreateView;
    }

    @Override
    public final void onStart() {
        // Window settings wait for onStart, when the dialog window exists. On the early return,
        // super.onStart is still called.
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            super.onStart();
            return;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        FragmentActivity requireActivity = requireActivity();
        WindowManager windowManager = requireActivity.getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(displayMetrics);

        // Width is 80% of the display width in pixels, truncated to an int: 1080 px gives 864 px.
        float dialogWidth = displayMetrics.widthPixels * 0.8f;
        Window window = dialog.getWindow();
        window.setLayout((int) dialogWidth, -2); // Wrap content height

        dialog.setCancelable(true);
        // Back cancels the dialog but a touch outside does not, so the cancel listener below runs
        // only on back or on an explicit cancel call.
        dialog.setCanceledOnTouchOutside(false);
        // The listener is set on each start, and each new instance replaces the previous one.
        dialog.setOnCancelListener(new DialogCancelListener(this));

        super.onStart();
    }
}
