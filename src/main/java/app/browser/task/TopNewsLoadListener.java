/*
 * Handles the result of a top-news request for a browser tab. It keeps the presenter's newsItems
 * and homeItems in step by applying each change to both, then tells the view to show the home
 * list. It expects the last item of each list to be the placeholder TopNewsLoader appended before
 * the request. A success replaces the placeholders with articles and records the next-page cursor.
 * An error or empty page replaces the placeholder with a tab item, or shows the empty view,
 * depending on the flag given to the constructor.
 */
package app.browser.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import java.util.Iterator;

import app.list.type.AdType;
import app.list.type.ItemDetailType;
import app.list.type.ItemGroupType;
import app.list.type.TabType;
import error.NewsResponseError;
import news.callback.TopNewsCallback;
import news2.ArticleListData;
import news2.NewsArticle;
import app.util.SystemUtils;
import app.view.BrowserView;

public final class TopNewsLoadListener implements TopNewsCallback {

  public final WebBrowserTabPresenter presenter;
  /**
   * Set from TopNewsLoader's isRemoteLoad; the branches below test this field, not the fromCache
   * callback argument.
   */
  public final boolean isFromCache;
  public final Context context;

  public TopNewsLoadListener(WebBrowserTabPresenter presenter, boolean isFromCache, Context context) {
    this.presenter = presenter;
    this.isFromCache = isFromCache;
    this.context = context;
  }

  @Override
  public void onTopNewsError(@NonNull NewsResponseError newsResponseError, boolean fromCache) {
    WebBrowserTabPresenter.LOG.error(null, newsResponseError);
    WebBrowserTabPresenter presenter = this.presenter;
    // Drops the trailing placeholder from both lists; an empty list would throw
    // IndexOutOfBoundsException here.
    presenter.newsItems.remove(presenter.newsItems.size() - 1);
    presenter.homeItems.remove(presenter.homeItems.size() - 1);
    if (this.isFromCache) {
      Object mvpView = presenter.view;
      if (mvpView != null) {
        ((BrowserView) mvpView).showEmptyView();
      }
    } else {
      // A tab item takes the removed placeholder's place at the end of both lists.
      presenter.newsItems.add(new TabType());
      presenter.homeItems.add(new TabType());
    }
    Object mvpView = presenter.view;
    // Skipped when the view has been detached meanwhile.
    if (mvpView != null) {
      ((BrowserView) mvpView).setRefreshing(true);
      ((BrowserView) presenter.view).showLoading();
      ((BrowserView) presenter.view).showForecasts(presenter.homeItems);
    }
  }

  @Override
  public void onTopNewsSuccess(@NonNull ArticleListData TopNewsCache, boolean fromCache) {
    WebBrowserTabPresenter.LOG.debug("success. TopNewsListInfo ,isFromCache = " + fromCache);
    // A cursor of 0 means there is no further page, so currentUrl becomes null; a cursor of 3 is
    // stored as "3" and sent with the next request.
    int nextPage = TopNewsCache.getNextCursor();
    WebBrowserTabPresenter presenter = this.presenter;
    if (nextPage == 0) {
      presenter.currentUrl = null;
    } else {
      presenter.currentUrl = String.valueOf(nextPage);
    }
    // With no view attached, the lists stay unchanged; only the cursor above is updated.
    if (presenter.view != null) {
      // Removes ad, divider and tab placeholders from both lists before the articles are appended.
      if (!presenter.newsItems.isEmpty()) {
        presenter.newsItems.removeIf(new NewsPlaceholderFilter());
      }
      if (!presenter.homeItems.isEmpty()) {
        presenter.homeItems.removeIf(new NewsItemFilter());
      }
      if (!TopNewsCache.getList().isEmpty()) {
        Iterator iterator = TopNewsCache.getList().iterator();

        while (iterator.hasNext()) {
          NewsArticle item = (NewsArticle) iterator.next();
          // Wide images get the detail layout, except on wide screens
          if (item.getImageWidth() >= 250L) {
            if (!(SystemUtils.getScreenWidthDp(this.context) > 500.0f)) {
              presenter.newsItems.add(new ItemDetailType(item));
              presenter.homeItems.add(new ItemDetailType(item));
              continue;
            }
          }
          presenter.newsItems.add(new ItemGroupType(item));
          presenter.homeItems.add(new ItemGroupType(item));
        }

        // On the last page an ad item ends both lists.
        if (TopNewsCache.getNextCursor() == 0) {
          presenter.newsItems.add(new AdType());
          presenter.homeItems.add(new AdType());
          ((BrowserView)presenter.view).setRefreshing(true);
        }

        ((BrowserView)presenter.view).showLoading();
        ((BrowserView)presenter.view).showForecasts(presenter.homeItems);
      } else {
        // An empty page is handled like an error, minus the refreshing call: the empty view, or a
        // tab item appended to both lists.
        if (this.isFromCache) {
          Object mvpView = presenter.view;
          if (mvpView != null) {
            ((BrowserView)mvpView).showEmptyView();
          }
        } else {
          presenter.newsItems.add(new TabType());
          presenter.homeItems.add(new TabType());
        }

        Object mvpView = presenter.view;
        if (mvpView != null) {
          ((BrowserView)mvpView).showLoading();
          ((BrowserView)presenter.view).showForecasts(presenter.homeItems);
        }
      }
    }
  }
}
