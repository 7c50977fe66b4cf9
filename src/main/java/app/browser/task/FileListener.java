/*
 * Receives the result of a media scan and shows it in the file manager's folder view. The count
 * and the list from onScanComplete are passed unchanged to showFolderItems, and the result is
 * dropped if the presenter has no view at that moment.
 */
package app.browser.task;

import java.util.List;

import app.download.view.FolderView;
import app.lifecycle2.Logger2;
import app.media2.MediaFileManager;

import com.sollevik.feature.browser.ui.presenter.FileManagerPresenter;

public final class FileListener implements MediaFileManager.ScanCompleteListener {
    public final FileManagerPresenter presenter;

    public FileListener(FileManagerPresenter fileManagerPresenter) {
        this.presenter = fileManagerPresenter;
    }

    @Override
    public final void onScanComplete(int i, List list) {
        Logger2 logger2 = FileManagerPresenter.LOG;
        FolderView folderView = (FolderView) this.presenter.view;
        if (folderView == null) {
            return;
        }
        folderView.showFolderItems(i, list);
    }
}
