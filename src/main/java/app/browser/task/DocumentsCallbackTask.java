/*
 * Receives the result of a media file scan and, while the presenter's view is still attached to a
 * context, hands the path list to a DocumentsFilterTask on the shared TaskExecutor so the
 * filtering runs off the calling thread.
 */
package app.browser.task;

import android.content.Context;

import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter;
import app.lifecycle2.TaskExecutor;
import app.media3.MediaFileManager;
import app.view.ItemsView;

import java.util.ArrayList;

public final class DocumentsCallbackTask implements MediaFileManager.ScanListener {

    public final DocumentsBrowserPresenter presenter;
    public final int fileType;

    public DocumentsCallbackTask(DocumentsBrowserPresenter p, int fileType) {
        this.presenter = p;
        this.fileType = fileType;
    }

    @Override
    public void onScanComplete(int type, ArrayList paths) {
        Object obj;
        DocumentsBrowserPresenter p = this.presenter;
        int fileType = this.fileType;
        obj = p.view;
        ItemsView doc_view = (ItemsView) obj;
        if (doc_view != null) {
            Context context2 = doc_view.getContext();
            if (context2 != null) {
                DocumentsFilterTask documentsFilterTask = new DocumentsFilterTask(p, fileType, paths);
                TaskExecutor.executor.execute(documentsFilterTask);
            }
        }
    }
}
