/*
 * Delivers a result chosen by kind. Kind 0 shows search results in the import view. Kinds 1 and 2
 * pass their pair of inputs to static helpers of imported classes. Any other kind updates the
 * crash-report user id and, only when the value changed, queues a write on the disk worker.
 */
package app.dispatch;

import app.crash.CrashReporter;
import app.crash.meta.KeyValueSanitizer;
import app.crash.meta.SessionMetadata;
import app.mvp2.BasePresenter;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.E1;
import com.belnorex.presenters.VTSearchFilesPresenter;
import ky.DialogActionRunnable;
import io.bidmachine.rendering.ad.view.AdView;
import views.contract.FileBrowserView;
import views.contract.ImportView;

import java.util.ArrayList;

public final class SearchResultTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public SearchResultTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int action = kind;
        Object obj = first;
        Object obj2 = second;
        switch (action) {
            case 0: {
                BasePresenter basePresenter = (VTSearchFilesPresenter) obj;
                ArrayList arrayList = (ArrayList) obj2;
                FileBrowserView fileBrowserView = (ImportView) basePresenter.view;
                // Results are dropped when the view or its context is gone.
                if (fileBrowserView != null && fileBrowserView.getContext() != null) {
                    ((ImportView) basePresenter.view).showImportItems(arrayList);
                    return;
                }
                return;
            }
            case 1: {
                AdView.s((AdView) obj, (io.bidmachine.rendering.model.Error) obj2);
                return;
            }
            case 2: {
                E1.a((E1) obj, (AdMetaInfo) obj2);
                return;
            }
            default: {
                CrashReporter crashReporter = (CrashReporter) obj;
                String str = (String) obj2;
                SessionMetadata metadata = crashReporter.core.metadata;
                metadata.getClass();
                // The id is sanitized with limit 1024 before it is compared.
                String sanitized = KeyValueSanitizer.sanitize(1024, str);
                // Locking on the holder makes the read, compare and set one step for other code
                // that locks on it.
                synchronized (metadata.userId) {
                    String reference = metadata.userId.getReference();
                    // The equality check is null-safe, so an unchanged id, including null to null,
                    // returns without scheduling a write.
                    if (sanitized == null ? reference == null : sanitized.equals(reference)) {
                        return;
                    }
                    metadata.userId.set(sanitized, true);
                }
                // The write runs outside the lock, on the disk worker, through
                // DialogActionRunnable kind 2.
                metadata.workers.diskWorker.submit(new DialogActionRunnable(metadata, 2));
                return;
            }
        }
    }

}
