/*
 * Starts loading a page of top news for the browser tab. First it prepares the presenter's
 * newsItems and homeItems with a divider placeholder, in one of three ways chosen by the flags,
 * and posts a UI update. Then it sends a TopNewsRequest for the device country and the stored
 * cursor. Any request still running is cancelled, so only the newest one is kept.
 * TopNewsLoadListener later removes or replaces the placeholders appended here.
 */
package app.browser.task;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.HomeListShowRunnable;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import java.util.Locale;

import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.Logger2;
import app.list.type.DividerType;
import news.core.NewsLoader;
import news.core.NewsRequestHandle;
import news.model.TopNewsRequest;

public final class TopNewsLoader implements Runnable {

  public final WebBrowserTabPresenter presenter;
  public final boolean resetAll;
  public final boolean removeLast;
  public final boolean isRemoteLoad;
  public final Context context;

  public TopNewsLoader(WebBrowserTabPresenter presenter, boolean resetAll, boolean removeLast, boolean isRemoteLoad, Context context) {
    this.presenter = presenter;
    this.resetAll = resetAll;
    this.removeLast = removeLast;
    this.isRemoteLoad = isRemoteLoad;
    this.context = context;
  }

  public void run() {
    WebBrowserTabPresenter presenter = this.presenter;
    boolean resetAll = this.resetAll;
    boolean isRemoteLoad = this.isRemoteLoad;
    // A full reset keeps the home items that BrowserItemFilter does not match, replaces the news
    // with one divider and clears the cursor, so the first page is requested.
    if (resetAll) {
      presenter.homeItems.removeIf(new BrowserItemFilter());
      presenter.newsItems.clear();
      presenter.newsItems.add(new DividerType());
      presenter.homeItems.add(new DividerType());
      presenter.currentUrl = null;
      MainThreadHandler.post(new com.applovin.impl.sdk.n0_2(presenter, 2));
    } else {
      // Swaps the last item of each list for a divider. Both lists must not be empty.
      if (this.removeLast) {
        presenter.newsItems.remove(presenter.newsItems.size() - 1);
        presenter.homeItems.remove(presenter.homeItems.size() - 1);
        presenter.newsItems.add(new DividerType());
        presenter.homeItems.add(new DividerType());
        MainThreadHandler.post(new com.applovin.impl.sdk.o0_2(presenter, 5));
      }
      // Appends one more divider as the placeholder that the listener strips or replaces; this
      // flag also becomes the listener's isFromCache.
      if (isRemoteLoad) {
        presenter.newsItems.add(new DividerType());
        presenter.homeItems.add(new DividerType());
        MainThreadHandler.post(new HomeListShowRunnable(presenter, 3));
      } else {
        Logger2 logger2 = WebBrowserTabPresenter.LOG;
      }
    }
    Context context = this.context;
    // An empty country from the default Locale falls back to "us".
    String countryCode = Locale.getDefault().getCountry();
    if (TextUtils.isEmpty(countryCode)) {
      countryCode = "us";
    }
    WebBrowserTabPresenter.LOG.debug("loadTopNews, countryCode = " + countryCode);
    TopNewsRequest request = new TopNewsRequest(countryCode);
    // null after a reset or on the last page; otherwise the cursor stored by the previous success.
    request.nextCursor = presenter.currentUrl;
    NewsRequestHandle newsRequestHandle = presenter.newsRequestHandle;
    // Cancels the request still running, so an older page's callback cannot edit the lists after
    // this one starts.
    if (newsRequestHandle != null) {
      newsRequestHandle.cancel();
    }
    // The handle is stored so the next run can cancel this request; resetAll is passed on to the
    // loader as its last argument.
    presenter.newsRequestHandle = NewsLoader.loadTopNews(context, request, new TopNewsLoadListener(presenter, isRemoteLoad, context), resetAll);
  }
}
