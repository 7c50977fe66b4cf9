/*
 * Filters scanned paths with a predicate chosen by file type and wraps the matches as File
 * objects. It then groups them with DocumentsBrowserPresenter.groupByDate, sorts the groups and
 * posts the result to the main thread for the presenter.
 */
package app.browser.task;

import com.adjust.sdk.j0_2;
import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter;
import app.common.ArrayUtils;
import app.lifecycle2.MainThreadHandler;
import download.ApkFilter;
import app.ui.helpers.MultiKeyComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DocumentsFilterTask implements Runnable {

    public final DocumentsBrowserPresenter presenter;
    public final int fileType;
    public final List paths;

    public DocumentsFilterTask(DocumentsBrowserPresenter p, int fileType, List paths) {
        this.presenter = p;
        this.fileType = fileType;
        this.paths = paths;
    }

    @Override
    public void run() {
        DocumentsBrowserPresenter.FilterPredicate predicate;

        // ordinalOf maps the stored type to a position; positions 2 to 5 each select one filter
        // class, and any other position leaves predicate null.
        switch (ArrayUtils.ordinalOf(this.fileType)) {
            case 2:
                predicate = new SupportedFileFilter();
                break;
            case 3:
                predicate = new DocumentNameFilter();
                break;
            case 4:
                predicate = new com.bykv.vk.openvk.preload.geckox.d.DocumentFileFilter();
                break;
            case 5:
                predicate = new ApkFilter();
                break;
            default:
                predicate = null;
                break;
        }

        // An unmatched type ends the task without posting anything, so the presenter receives no
        // result at all for it.
        if (predicate == null) return;

        ArrayList filtered = new ArrayList();
        Iterator it = paths.iterator();
        while (it.hasNext()) {
            String next = (String) it.next();
            if (predicate.accept(next)) filtered.add(new File(next));
        }

        ArrayList grouped = DocumentsBrowserPresenter.groupByDate(filtered);
        // The list is sorted in place with MultiKeyComparator(2) before posting, so the main
        // thread receives it already ordered.
        grouped.sort(new MultiKeyComparator(2));
        MainThreadHandler.post(new j0_2(1, presenter, grouped));
    }
}
