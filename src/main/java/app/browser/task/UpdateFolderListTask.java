/*
 * Shows a list of folders in the presenter's FolderListView, meant to run after being posted to
 * it.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.AllLocalVideoFolderListPresenter;

import app.view.FolderListView;

import java.util.List;

public final class UpdateFolderListTask implements Runnable {
    public final AllLocalVideoFolderListPresenter presenter;
    public final List folders;

    public UpdateFolderListTask(AllLocalVideoFolderListPresenter presenter, List folders) {
        this.presenter = presenter;
        this.folders = folders;
    }

    @Override
    public void run() {
        FolderListView folderListView = (FolderListView) presenter.view;
        // Skips the update when the view is gone or has no context, so a late-arriving task does
        // nothing.
        if(folderListView!=null && folderListView.getContext()!=null){
            folderListView.showList(folders);
        }
    }
}
