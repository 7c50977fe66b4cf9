/*
 * Dialog with a two-action layout whose window is made full-width and centred, with side margins,
 * in onStart. onViewCreated attaches a listener built with this dialog and code 3 to the first
 * action view, and one with code 2 to the second.
 */
package app.dialog.click;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.DensityUtils;
import app.ui.ClickDispatcher;
import app.ui.ViewClickListener;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import one.browser.video.downloader.web.navigation.R;

public class SimpleDialog extends ThemedDialogBuilder {
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_simple_two_actions, container, false);
    }

    @Override
    public final void onStart() {
        // The window attributes are set before the base class's onStart runs, which for a
        // DialogFragment is where the dialog is shown.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            // horizontalMargin is a fraction of the screen width, so the pixel size of 24dp is
            // divided by the width: 72 pixels on a 1080-pixel screen gives about 0.067 per side.
            params.horizontalMargin = (float) DensityUtils.dpToPx(24.0F) / dialog.getContext().getResources().getDisplayMetrics().widthPixels;
            dialog.getWindow().setAttributes(params);
        }
        super.onStart();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.v_simple_first_action)
                .setOnClickListener(new ViewClickListener(this, 3));
        view.findViewById(R.id.v_simple_second_action)
                .setOnClickListener(new ClickDispatcher(this, 2));
    }
}
