/*
 * Handles a top-news result by keeping the presenter's newsItems and homeItems in step. On success
 * it records the next cursor, drops placeholder items, and appends each article as an ActionItem
 * or PromoItem. On failure it drops the last item of each list. Either path may then add a
 * CleanItem or show the empty view, depending on loadMore, before pushing homeItems to the view.
 */
package app.browser.task;

import app.view.BrowserView;
import app.failure.AppException;
import app.file2.AppUtils;
import app.listitem.ActionItem;
import app.listitem.CleanItem;
import app.listitem.NotificationItem;
import app.listitem.PromoItem;
import app.mvp.MvpView;
import newscallback.TopNewsListener;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import news2.ArticleListData;
import news2.NewsArticle;
import android.content.Context;
import androidx.annotation.NonNull;

public final class TopNewsCallback implements TopNewsListener {

    public final WebBrowserTabPresenter presenter;
    /**
     * When true, the request fetched a further page, so an empty or failed result shows the empty
     * view instead of appending a CleanItem.
     */
    public final boolean loadMore;
    public final Context context;

    public TopNewsCallback(WebBrowserTabPresenter presenter, boolean loadMore, Context context)
    {
        this.presenter = presenter;
        this.loadMore = loadMore;
        this.context = context;
    }

    @Override
    public final void onError(@NonNull final AppException appException, boolean isFromCache)
    {
        WebBrowserTabPresenter.LOG.error(null, appException);
        
        // Removes the tail entry of each list; both lists must hold at least one item here, or
        // remove throws.
        presenter.newsItems.remove(presenter.newsItems.size() - 1);
        presenter.homeItems.remove(presenter.homeItems.size() - 1);

        if(loadMore)
        {
            MvpView mvpView = presenter.view;
            if(mvpView != null)
            {
                ((BrowserView)mvpView).showEmptyView();
            }
        }
        else
        {
            presenter.newsItems.add(new CleanItem());
            presenter.homeItems.add(new CleanItem());
        }

        MvpView mvpView = presenter.view;
        if(mvpView != null)
        {
            ((BrowserView)mvpView).setRefreshing(true);
            ((BrowserView)presenter.view).showLoading();
            ((BrowserView)presenter.view).showForecasts(presenter.homeItems);
        }
    }

    @Override
    public final void onSuccess(@NonNull ArticleListData articleListData, boolean isFromCache)
    {
        WebBrowserTabPresenter.LOG.debug("success. TopNewsListInfo ,isFromCache = " + isFromCache);

        int nextCursor = articleListData.getNextCursor();

        // A next cursor of 0 means there are no more pages, so currentUrl is cleared; otherwise it
        // holds the cursor as text, so 42 becomes "42".
        if (nextCursor == 0)
        {
            presenter.currentUrl = null;
        }
        else
        {
            presenter.currentUrl = String.valueOf(nextCursor);
        }

        // The cursor is saved even after the view is gone, but the item lists are changed only
        // while a view is attached.
        if(presenter.view == null)
        {
            return;
        }

        if (!presenter.newsItems.isEmpty()) {
            presenter.newsItems.removeIf(new NewsPlaceholderFilter());
        }


        if (!presenter.homeItems.isEmpty()) {
            presenter.homeItems.removeIf(new NewsPlaceholderFilterAlt());
        }

        if (articleListData.getList().isEmpty()) {
            if (loadMore)
            {
                MvpView mvpView = presenter.view;
                if(mvpView != null)
                {
                    ((BrowserView)mvpView).showEmptyView();
                }
            }
            else
            {
                presenter.newsItems.add(new CleanItem());
                presenter.homeItems.add(new CleanItem());
            }

            MvpView mvpView = presenter.view;
            if(mvpView != null)
            {
                ((BrowserView)mvpView).showLoading();
                ((BrowserView)presenter.view).showForecasts(presenter.homeItems);
            }

        } else {
            for (NewsArticle articles : articleListData.getList()) {

                // An image 250 or more wide becomes an ActionItem only on screens up to 500 dp
                // wide; every other case gets a PromoItem. For example, width 300 on a 400 dp
                // screen gives an ActionItem.
                if (articles.getImageWidth() >= 250 && !(AppUtils.getScreenWidthDp(context) > 500))
                {
                    presenter.newsItems.add(new ActionItem(articles));
                    presenter.homeItems.add(new ActionItem(articles));
                } else
                {
                    presenter.newsItems.add(new PromoItem(articles));
                    presenter.homeItems.add(new PromoItem(articles));
                }
            }

            // The final page ends both lists with a NotificationItem, which the homeItems filter
            // removes again on the next successful load.
            if (articleListData.getNextCursor() == 0) {
                presenter.newsItems.add(new NotificationItem());
                presenter.homeItems.add(new NotificationItem());
                ((BrowserView)presenter.view).setRefreshing(true);
            }

            ((BrowserView)presenter.view).showLoading();
            ((BrowserView)presenter.view).showForecasts(presenter.homeItems);
        }

    }

}
