/*
 * Confirmation dialog for deleting files, built on MessageDialogBase with a red background and red
 * text on its button. newInstance puts the title, message and both button labels into the
 * arguments. On confirm, the dialog sets bundle_key_delete_confirmed to true under
 * request_key_delete_download_task, which a listener such as DeleteConfirmListener reads.
 */
package app.vault.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import app.async.BundleBuilder;
import app.dialog2.MessageDialogBase;
import androidx.core.content.ContextCompat;
import one.browser.video.downloader.web.navigation.R;

public class DeleteConfirmDialog extends MessageDialogBase {
    @Override
    public final Drawable getButtonBackground() {
        return ContextCompat.getDrawable(requireContext(), R.drawable.vt_bg_delete);
    }

    @Override
    public final int getButtonTextColor() {
        return ContextCompat.getColor(requireContext(), R.color.vt_tips_red);
    }

    @Override
    public final void onConfirm() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_key_delete_confirmed", true);
        // The result goes to the parent fragment manager, so the listener must be registered there
        // under the same request key.
        getParentFragmentManager().setFragmentResult("request_key_delete_download_task", bundle);
    }

    public static DeleteConfirmDialog newInstance(Context context) {
        DeleteConfirmDialog deleteConfirmDialog = new DeleteConfirmDialog();
        String title = context.getString(R.string.sure_to_delete_files);
        String message = context.getString(R.string.sure_to_delete_files_message);
        String negativeText = context.getString(io.bidmachine.R.string.cancel);
        String positiveText = context.getString(R.string.delete);
        // BundleBuilder is given the title and content pairs, and the two button labels are added
        // to the same bundle afterwards.
        Bundle bundle = BundleBuilder.of("args_title", title, "args_content", message);
        bundle.putString("args_negative_button_text", negativeText);
        bundle.putString("args_positive_button_text", positiveText);
        deleteConfirmDialog.setArguments(bundle);
        return deleteConfirmDialog;
    }
}
