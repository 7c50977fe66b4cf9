/*
 * Scan listener that sends a finished media scan's total count and file list to the file manager
 * view as one page.
 */
package app.browser.task;

import app.lifecycle2.Logger2;
import app.media3.MediaFileManager;
import app.view.FileManagerView;
import com.sollevik.feature.browser.ui.presenter.FileManagerPresenter;

import java.util.ArrayList;

public final class FileManagerSelectionListener implements MediaFileManager.ScanListener {
    public final FileManagerPresenter presenter;

    public FileManagerSelectionListener(FileManagerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onScanComplete(int totalCount, ArrayList files) {
        Logger2 logger2 = FileManagerPresenter.LOG;
        // The view is read from the presenter when the scan completes, so a view that was detached
        // in the meantime is seen as null.
        FileManagerView view = (FileManagerView) this.presenter.view;
        // Without a view the scan result is dropped; nothing keeps it for later.
        if (view != null) {
            view.showPage(totalCount, files);
        }
    }
}
