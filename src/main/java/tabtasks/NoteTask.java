package tabtasks;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import app.download2.TabController;

/**
 * Stores the url that a tab now shows, in memory and in the database (null for the home page).
 */
public final class NoteTask implements Runnable {
    public final WebBrowserTabPresenter presenter;
    public final long tabId;
    public final String url;

    public NoteTask(WebBrowserTabPresenter presenter, long tabId, String url) {
        this.presenter = presenter;
        this.tabId = tabId;
        this.url = url;
    }

    @Override
    public void run() {
        TabController controller = presenter.tabController;
        if (controller != null) {
            controller.updateTabUrl(tabId, url);
        }
    }
}
