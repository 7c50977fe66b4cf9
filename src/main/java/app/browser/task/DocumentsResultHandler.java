/*
 * Hands a finished media scan to the documents presenter. If the presenter's view still has a
 * context, it runs a DocumentsTabTask with the scanned list and the stored sort type on the
 * background executor.
 */
package app.browser.task;

import app.log2.BackgroundExecutor;
import app.media2.MediaFileManager;
import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter;

import java.util.List;

public final class DocumentsResultHandler implements MediaFileManager.ScanCompleteListener
{
    public final DocumentsBrowserPresenter presenter;
    public final int sortType;

    public DocumentsResultHandler(DocumentsBrowserPresenter presenter, int sortType)
    {
        this.presenter = presenter;
        this.sortType = sortType;
    }

    @Override
    public final void onScanComplete(int i, List list)
    {
        DocumentsBrowserPresenter presenter = this.presenter;
        // A missing view, or a view without a context, means the screen is gone, so the scan
        // result is dropped unprocessed.
        if (presenter.view == null || presenter.view.getContext() == null)
        {
            return;
        }
        BackgroundExecutor.executor.execute(new DocumentsTabTask(presenter, sortType, list));
    }
}
