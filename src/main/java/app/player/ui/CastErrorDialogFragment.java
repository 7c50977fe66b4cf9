/*
 * Shows an error dialog that can't be cancelled and offers Retry and Exit buttons. onStart sets
 * the window to 312 dp wide and centres it. onViewCreated wires the buttons to RetryClickListener
 * and ExitClickListener; each dismisses the dialog and reports its choice under cast_error.
 */
package app.player.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.MvpDialogFragment;
import app.mvp2.Presenter;
import app.util.DensityUtils;
import one.browser.video.downloader.web.navigation.R;

/**
 * Dialog fragment shown on a cast error.
 * <p>
 * It provides options for the user to retry or exit.
 */
public class CastErrorDialogFragment extends MvpDialogFragment<Presenter> {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        return inflater.inflate(R.layout.cast_error_page, container);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // 312 dp is turned into pixels for the current screen density; the height in the
            // window attributes is left unchanged.
            lp.width = DensityUtils.dpToPx(312f);
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
        }

        // The attributes are applied before super.onStart, the call in which DialogFragment shows
        // the dialog.
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back presses and outside touches can't close the dialog, so the user must pick Retry or
        // Exit.
        setCancelable(false);

        TextView retry = view.findViewById(R.id.tv_retry);
        TextView exit = view.findViewById(R.id.tv_exit);

        retry.setOnClickListener(new RetryClickListener(this));
        exit.setOnClickListener(new ExitClickListener(this));
    }
}
