/*
 * Shows a two-action confirmation dialog, centred, sized to its content and not cancelable. The
 * first action is wired to a ViewClickListener with id 1. The second is wired to
 * ActionClickListener2 with id 0, which checks listener to decide whether to run the capture
 * fragment steps before dismissing.
 */
package app.dialog.click;

import app.dispatch4.ViewClickListener;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import one.browser.video.downloader.web.navigation.R;

public class ConfirmDialogFragment extends CommonDialogFragment {

    /**
     * Read when the second action is clicked, where it is cast to PermissionResultCallback. When
     * it is null, that action only dismisses the dialog.
     */
    public PermissionExplanationListener listener;

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_confirm_two_actions, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Wrap-content sizing replaces the default dialog window width. The attributes
                // only take effect once they are written back with setAttributes.
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);

                // Back presses and touches outside no longer close the dialog, so the user has to
                // choose one of the two actions.
                dialog.setCancelable(false);
            }
        }
    }


    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.tv_confirm_first_action).setOnClickListener(new ViewClickListener(this, 1));
        view.findViewById(R.id.tv_confirm_second_action).setOnClickListener(new ActionClickListener2(this,0));
    }

    /**
     * Has no methods. The click handler needs the concrete object to be a
     * PermissionResultCallback.
     */
    public interface PermissionExplanationListener {
    }
}
