/*
 * Asks the user to confirm deleting download tasks. newInstance fills the base dialog's arguments
 * with localized title, message, cancel and delete labels. onConfirm reports the choice to the
 * parent fragment manager as a result, where a listener registered for
 * "request_key_delete_download_task" receives it. The two style overrides draw the confirm button
 * in red.
 */
package app.browser.home;

import one.browser.video.downloader.web.navigation.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import app.dialog2.MessageDialogBase;

public class DeleteTaskDialogFragment extends MessageDialogBase {
    public static DeleteTaskDialogFragment newInstance(Context context) {
        DeleteTaskDialogFragment deleteTaskDialogFragment = new DeleteTaskDialogFragment();
        deleteTaskDialogFragment.setArguments(MessageDialogBase.newArguments(context.getString(R.string.dialog_title_delete_download_tasks_confirm), context.getString(R.string.dialog_content_delete_download_tasks_confirm), context.getString(R.string.cancel), context.getString(R.string.delete)));
        return deleteTaskDialogFragment;
    }

    @Override
    public final void onConfirm() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_key_delete_confirmed", true);
        // The result is set on getParentFragmentManager, so the listener must be registered on the
        // manager that hosts this dialog, not on the dialog's child manager.
        getParentFragmentManager().setFragmentResult("request_key_delete_download_task", bundle);
    }

    @Override
    public final Drawable getButtonBackground() {
        return ContextCompat.getDrawable(requireContext(), R.drawable.sp_red_rectangle);
    }

    @Override
    public final int getButtonTextColor() {
        return ContextCompat.getColor(requireContext(), R.color.color_f90c03);
    }
}
