/*
 * Loads the news category list for the device's country and language on behalf of a news list
 * presenter. run cancels the presenter's previous request and builds the category request. It then
 * posts cached categories if there are any, requests them from the network if connected, or
 * otherwise checks the cache once more and posts either that data or an empty-data runnable. The
 * resulting handle is stored on the presenter for the next run to cancel.
 */
package app.newsloader;

import android.content.Context;
import android.text.TextUtils;

import app.lifecycle2.MainThreadHandler;

import com.applovin.impl.sdk.CachedCategoriesNotifier;
import com.welvelix.thcommon_newsui.domain.presenter.NewsListPresenter;
import com.welvelix.thcommon_newsui.domain.presenter.NewsListResponseCallback;

import dispatch.ResultRunnable;

import java.util.Locale;

import news.core.NewsLoader;
import news.core.NewsRequestHandle;
import news.data.NewsApiClient;
import news.data.NewsCacheManager;
import news.error.NewsException;
import news2.CategoryData;
import news2.NewsCategoryRequest;
import news.router.ContentRouter;
import app.news.SignUtils;

import relay.FailureRunnable;
import signal.CategoryEmptyDataRunnable;

public final class LoadTopNewsRunnable implements Runnable {
    public final NewsListPresenter presenter;
    public final Context context;

    public LoadTopNewsRunnable(NewsListPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void run() {
        // Cancelling first means the new request replaces any earlier one from this presenter.
        if (presenter.newsManager != null) {
            presenter.newsManager.cancel();
        }

        String countryCode = null;
        // Without a router config, countryCode stays null and the check below sets "us", so the
        // request always carries a country.
        if (ContentRouter.getInstance().config != null) {
            countryCode = Locale.getDefault().getCountry();
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = "us";
            }
        }

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "us";
        }

        // Unlike the country, the language has no fallback and is sent as the locale reports it.
        String languageCode = Locale.getDefault().getLanguage();
        NewsListPresenter.logger.info("loadTopNews, countryCode = " + countryCode + ", languageCode = " + languageCode);

        NewsCategoryRequest newsCategoryRequest = new NewsCategoryRequest();
        newsCategoryRequest.countryCode = countryCode;
        newsCategoryRequest.languageCode = languageCode;

        NewsListResponseCallback responseCallback = new NewsListResponseCallback(presenter);
        NewsRequestHandle requestHandle = null;
        try {
            // There is no refresh flag here, so a cache hit always wins over the network.
            CategoryData cachedCategories = NewsCacheManager.getInstance().getCategoryCache(context, newsCategoryRequest);
            if (cachedCategories != null) {
                // Deliver the cached result on the main thread
                MainThreadHandler.post(new ResultRunnable(3, responseCallback, cachedCategories));
            } else if (SignUtils.isNetworkConnected(context)) {
                // Only this branch produces a handle for later cancellation.
                requestHandle = NewsApiClient.getInstance().requestNewsCategoryInfo(context, newsCategoryRequest, responseCallback);
            } else {
                // With no connection, the cache is queried again with the same request before
                // reporting empty data.
                CategoryData fallbackCategories = NewsCacheManager.getInstance().getCategoryCache(context, newsCategoryRequest);
                if (fallbackCategories != null) {
                    MainThreadHandler.post(new CachedCategoriesNotifier(3, responseCallback, fallbackCategories));
                } else {
                    MainThreadHandler.post(new CategoryEmptyDataRunnable(responseCallback, 0));
                }
            }
        } catch (NewsException e) {
            // An exception from the cache or the API is logged, posted to the main thread with the
            // callback, and leaves the handle null.
            NewsLoader.logger.error(null, e);
            MainThreadHandler.post(new FailureRunnable(2, responseCallback, e));
        }
        // Cached, offline and failed loads all store null here, replacing the handle cancelled at
        // the start.
        presenter.newsManager = requestHandle;
    }
}
