/*
 * Runnable that stores a URL as the current tab's URL through TabController. It then posts a zf
 * built from the presenter and that URL to the main thread.
 */
package app.incognito.url;

import android.content.Context;

import com.applovin.impl.zf;
import com.sollevik.feature.browser.business.incognito.IncognitoEditUrlPresenter;

import app.download2.TabController;
import app.lifecycle2.MainThreadHandler;
import app.prefs.BrowserPrefs;

public final class UrlSaveTask implements Runnable {
    public final Context context;

    public final String url;

    public final IncognitoEditUrlPresenter presenter;

    public UrlSaveTask(IncognitoEditUrlPresenter presenter, Context context, String url) {
        this.presenter = presenter;
        this.context = context;
        this.url = url;
    }

    @Override
    public final void run() {
        var store = TabController.getInstance(context);
        // The tab id is read through the store's own context, not the task's context.
        store.updateTabUrl(BrowserPrefs.getCurrentTabId(store.context), url);
        // Posting happens only after the update call returns, so work on the main thread follows
        // the stored change.
        MainThreadHandler.post(new zf(presenter, url));
    }
}
