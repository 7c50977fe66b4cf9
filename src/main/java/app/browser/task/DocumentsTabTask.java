/*
 * A runnable with two jobs, fixed by which constructor built it. Kind 0 filters a scanned path
 * list for the documents presenter, then posts the accepted files, grouped by date and sorted, to
 * the main thread. Kind 1 checks whether a URL is bookmarked or in quick access, reads the tab
 * count, and posts all three to the main thread as a TextZoomTask. Neither branch touches the view
 * directly; results leave only through MainThreadRunner.post.
 */
package app.browser.task;

import app.common.ArrayUtils;
import app.compat.LinkOpener;
import app.dispatch4.DispatchAdapter;
import app.dispatch4.DispatchRunnable10;
import app.dispatch4.ValueDispatcher;
import app.log2.MainThreadRunner;
import app.mvp2.BasePresenter;
import app.shortcut2.ShortcutManager;
import app.ui.helpers.MultiKeyComparator;
import app.ui.CallbackAdapter;
import app.weather.Dispatcher;
import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import java.io.File;
import java.util.List;

public final class DocumentsTabTask implements Runnable
{
    /**
     * Chooses the branch in run: the documents constructor sets 0, the web tab constructor sets 1,
     * and any value other than 0 takes the web tab branch.
     */
    public final int kind;
    public final BasePresenter target;
    public final int mode;
    /**
     * Holds a List of path strings when kind is 0 and a URL String when kind is 1; run casts it
     * according to kind.
     */
    public final Object payload;

    public DocumentsTabTask(DocumentsBrowserPresenter target, int mode, List payload)
    {
        this.kind = 0;
        this.target = target;
        this.mode = mode;
        this.payload = payload;
    }

    public DocumentsTabTask(WebBrowserTabPresenter target, String payload, int mode)
    {
        this.kind = 1;
        this.target = target;
        this.payload = payload;
        this.mode = mode;
    }

    @Override
    public final void run()
    {
        BasePresenter base = target;
        int mode = this.mode;
        switch(kind)
        {
            case 0:
                DocumentsBrowserPresenter presenter = (DocumentsBrowserPresenter)base;
                List<String> paths = (List<String>) payload;
                
                // Pick the path filter for this mode; other modes load nothing
                DocumentsBrowserPresenter.PathFilter filter = null;
                switch (ArrayUtils.ordinalOf(mode)) {
                    case 2: filter = new CallbackAdapter(9); break;
                    case 3: filter = new DispatchAdapter(15); break;
                    case 4: filter = new ValueDispatcher(13); break;
                    case 5: filter = new Dispatcher(16); break;
                }
                
                if (filter != null) {
                    java.util.ArrayList<File> filtered = new java.util.ArrayList<>();
                    // A path is kept only when the filter's accept2 returns true. Each kept path
                    // is wrapped as a File, and duplicate paths in the input stay duplicated.
                    for (String p : paths) {
                        if (filter.accept2(p)) {
                            filtered.add(new File(p));
                        }
                    }
                    
                    // Accepted paths are grouped by date, then ordered with MultiKeyComparator(2)
                    // before posting.
                    java.util.ArrayList<Object> result = DocumentsBrowserPresenter.groupByDate(filtered);
                    result.sort(new MultiKeyComparator(2));
                    // DocumentsResultHandler runs this task on the background executor, so the
                    // grouped list reaches the presenter only by posting it to the main thread.
                    MainThreadRunner.post(new DispatchRunnable10(14, presenter, result));
                }
                break;
             default:
                WebBrowserTabPresenter tabPresenter = (WebBrowserTabPresenter)base;
                String url = (String)payload;
                // A URL counts as bookmarked when the bookmark lookup finds an entry for it.
                boolean isBookmark = tabPresenter.bookmarkController.getBookmarkByUrl(url) != null;
                ShortcutManager.getInstance();
                boolean isQuick = ShortcutManager.hasShortcut(url);
                int tabCount = 0;
                if (tabPresenter.tabController != null) {
                    // Whether mode equals 2 is passed to getTabCount, so the count depends on the
                    // browser mode; with no tab controller the count stays 0.
                    tabCount = tabPresenter.tabController.getTabCount(mode == 2);
                }
                WebBrowserTabPresenter.LOG.debug(LinkOpener.concat(tabCount, mode, "onActive tab count: ", ", browserMode == "));
                WebBrowserTabPresenter.LOG.debug("isInQuickAccess: " + isQuick);
                // The bookmark flag, quick-access flag and tab count are worked out here and
                // handed together to TextZoomTask on the main thread.
                MainThreadRunner.post(new TextZoomTask(tabPresenter, isBookmark, isQuick, tabCount));
                break;
        }
    }
}
