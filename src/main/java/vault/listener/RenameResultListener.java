/*
 * Handles the rename dialog's result in the image viewer. A positive result with a non-empty name
 * asks the presenter to rename this file from its old name. A positive or negative result then
 * dismisses the dialog found by tag, and any other request_code is ignored.
 */
package vault.listener;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentResultListener;

import com.belnorex.activities.VTImageViewerActivity;

import app.vault.ui.RenameFileDialog;

public class RenameResultListener implements FragmentResultListener {
    public final VTImageViewerActivity activity;
    public final String fileName;

    public RenameResultListener(VTImageViewerActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // A missing request_code becomes an empty string, so equals never sees null and the result
        // is ignored.
        final String requestCode = result.getString("request_code", "");
        boolean isPositive = requestCode.equals("result_positive");
        VTImageViewerActivity activity = this.activity;
        if (isPositive) {
            final String newFileName = result.getString("args_file_name");
            // An empty name still closes the dialog but renames nothing.
            if (!TextUtils.isEmpty(newFileName)) {
                activity.presenterDelegate.getPresenter().showRenameResult(fileName, newFileName);
            }
            RenameFileDialog dialog = (RenameFileDialog) activity.getSupportFragmentManager().findFragmentByTag("RenameFileDialogFragment");
            if (dialog != null) dialog.dismissSafely(activity);
        } else if (requestCode.equals("result_negative")) {
            RenameFileDialog dialog = (RenameFileDialog) activity.getSupportFragmentManager().findFragmentByTag("RenameFileDialogFragment");
            if (dialog != null) dialog.dismissSafely(activity);
        }
    }
}
