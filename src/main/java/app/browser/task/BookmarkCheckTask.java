/*
 * Looks up whether the given url is bookmarked through the presenter's bookmarkController, then
 * posts a ShowTabVisibilityTask carrying that flag to the presenter's mainHandler. The lookup runs
 * on whichever thread executes this task, and the follow-up runs on the handler's thread.
 */
package app.browser.task;

import app.bookmark.BookmarkController;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

public final class BookmarkCheckTask implements Runnable
{
    public final WebBrowserTabPresenter presenter;
    public final String url;

    public BookmarkCheckTask(WebBrowserTabPresenter presenter, String url)
    {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public final void run()
    {
        String url = this.url;
        WebBrowserTabPresenter p = this.presenter;
        BookmarkController controller = p.bookmarkController;
        BookmarkInfo record = controller.getBookmarkByUrl(url);
        // Only the yes or no answer is passed on, not the record itself; a null record means there
        // is no bookmark for this url.
        boolean hasBookmark = (record != null);

        p.mainHandler.post(new ShowTabVisibilityTask(p, hasBookmark));
    }
}
