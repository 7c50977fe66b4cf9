/*
 * Dispatches clicks by action code on an untyped target. Code 0 turns the single selected file of
 * a MoreBatchBottomMenuFragment into a BottomMenuDataModel and opens a FileDetailsDialog for it.
 * Code 1 asks the user to confirm cancelling a ProgressDialogFragment, and any other code performs
 * a click on an IncognitoEditUrlActivity's URL field.
 */
package app.dialog2;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.file2.FileUtils;
import com.sollevik.feature.browser.business.incognito.IncognitoEditUrlActivity;
import com.sollevik.feature.browser.model.BottomMenuDataModel;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import io.bidmachine.R;

import java.io.File;
import java.util.ArrayList;

public final class FileMenuClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public FileMenuClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                MoreBatchBottomMenuFragment thisFragment = (MoreBatchBottomMenuFragment) this.target;
                ArrayList<String> selectedFiles = thisFragment.selectedFiles;
                // Only one selected file is accepted; any other count logs an error and leaves the
                // sheet open.
                if (selectedFiles.size() != 1) {
                    MoreBatchBottomMenuFragment.LOG.error("trying to open multiple files with 3rd party", null);
                } else {
                    File file = new File(selectedFiles.get(0));
                    String filePath = file.getAbsolutePath();
                    BottomMenuDataModel model = new BottomMenuDataModel();
                    model.path = filePath;
                    model.fileName = file.getName();
                    model.mimeType = FileUtils.getMimeType(file.getName());
                    model.uri = Uri.fromFile(file).toString();
                    model.thumbnailUri = Uri.fromFile(file).toString();
                    // The details dialog is shown on the activity rather than inside the sheet,
                    // which is dismissed right after.
                    FileDetailsDialog.newInstance(model).showSafely(thisFragment.requireActivity(), "LocalFileDetailsDialogFragment");
                    thisFragment.dismissAllowingStateLoss();
                }
                return;
            }
            case 1:{
                ProgressDialogFragment dialog=(ProgressDialogFragment)this.target;
                FragmentActivity activity = dialog.getActivity();
                // No confirmation is shown when the progress dialog is not attached to an
                // activity.
                if (activity != null) {
                    ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(activity);
                    builder.setTitle(R.string.cancel);
                    builder.setMessage(one.browser.video.downloader.web.navigation.R.string.th_cancel_confirm);
                    // Yes cancels the progress dialog and then dismisses it; No has no listener
                    // and only closes the confirmation.
                    builder.setPositiveButton(R.string.yes, (confirm, which) -> {
                        dialog.onCancel(confirm);
                        dialog.dismissSafely(activity);
                    });
                    builder.setNegativeButton(R.string.no, null);
                    // Stored in the progress dialog's cancelConfirmDialog field, replacing any
                    // earlier one, and the owner activity is set before it is shown.
                    dialog.cancelConfirmDialog = builder.create();
                    dialog.cancelConfirmDialog.setOwnerActivity(activity);
                    dialog.cancelConfirmDialog.show();
                }
                return;
            }
            default:{
                ((IncognitoEditUrlActivity)this.target).urlEditText.performClick();
            }
        }
    }
}
