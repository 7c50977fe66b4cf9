/*
 * Handles the result of the create-folder dialog on the search screen. A cancel reopens the folder
 * picker with the same folder list. A confirmed name is tracked as an event and passed, with that
 * list, to the presenter.
 */
package vault.listener;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.belnorex.activities.VTSearchActivity;

import java.util.List;

import app.analytics.EventTracker;
import app.vault.ui.SelectFoldersDialog;
import views.contract.ShareView;

public final class CreateFolderResultListener implements FragmentResultListener {

    public final VTSearchActivity activity;
    public final List folders;

    public CreateFolderResultListener(VTSearchActivity searchActivity, List folders) {
        this.activity = searchActivity;
        this.folders = folders;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle data) {
        ShareView view;
        // Results under any other request key are ignored.
        if (requestKey.equals("create_folder")) {
            if (data.getBoolean("cancelled", false)) {
                new SelectFoldersDialog(folders).show(activity, "SelectFoldersBottomSheetFragment");
            } else {
                // A missing folder_name gives null, which is still passed on to showFilesInFolder.
                String newFolderName = (String) data.get("folder_name");
                EventTracker.getInstance().sendEvent("create_folder_in_vault", null);
                view = activity.presenterDelegate.getPresenter();
                view.showFilesInFolder(newFolderName, folders);
            }
        }
    }
}
