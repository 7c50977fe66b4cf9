package app.download.helper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import app.download.ui.DeleteConfirmDialog;

/**
 * Steps on downloaded files that the file screens share.
 */
public final class DownloadFileHelper {
    private DownloadFileHelper() {
    }

    /**
     * Asks whether to delete. The listener hears the dialog's result (true under
     * "bundle_key_delete_confirmed" once the user confirms) through the activity's fragment
     * manager, under the key that the dialog answers with.
     */
    public static void showDeleteConfirmation(FragmentActivity activity, FragmentResultListener listener) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.isStateSaved()) {
            return;
        }
        fm.setFragmentResultListener("request_key_delete_download_task", activity, listener);
        DeleteConfirmDialog.newInstance(activity).show(fm, "DeleteDownloadingTaskDialogFragment");
    }
}
