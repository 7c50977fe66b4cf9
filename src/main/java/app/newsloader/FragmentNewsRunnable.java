/*
 * Loads one page of news for a category on behalf of a list fragment presenter. run first cancels
 * the presenter's outstanding request and builds a request from the country, the category and the
 * source cursor. It then does one of three things: posts cached data to the main thread, starts a
 * network request, or, with no connection, posts a different runnable. Finally it stores the new
 * handle on the presenter, where the next run cancels it.
 */
package app.newsloader;

import android.content.Context;
import android.text.TextUtils;

import app.lifecycle2.MainThreadHandler;

import com.applovin.impl.v9;
import com.applovin.impl.CachedNewsErrorNotifier;
import com.welvelix.thcommon_newsui.domain.presenter.FragmentResponseCallback;
import com.welvelix.thcommon_newsui.domain.presenter.NewsListFragmentPresenter;

import io.bidmachine.media3.exoplayer.video.m_2;

import java.util.Locale;

import news.core.NewsLoader;
import news.core.NewsRequestHandle;
import news.data.NewsApiClient;
import news.data.NewsCacheManager;
import news.error.NewsException;
import news2.NewsListData;
import news.model.NormalNewsRequest;
import news.router.ContentRouter;
import app.news.SignUtils;

public final class FragmentNewsRunnable implements Runnable {
    public final NewsListFragmentPresenter presenter;
    public final String categoryId;
    /**
     * Sent as the request's nextCursor, which selects the page to load.
     */
    public final String source;
    public final Context context;
    public final boolean refresh;

    public FragmentNewsRunnable(NewsListFragmentPresenter presenter, String categoryId, String source, Context context, boolean refresh) {
        this.presenter = presenter;
        this.categoryId = categoryId;
        this.source = source;
        this.context = context;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        // The old handle is cancelled even when the category check below then aborts.
        if (presenter.newsManager != null) {
            presenter.newsManager.cancel();
        }
        if (TextUtils.isEmpty(categoryId)) {
            NewsListFragmentPresenter.logger.info("news category id is null.");
            // This early return leaves presenter.newsManager pointing at the handle that was just
            // cancelled.
            return;
        }

        String countryCode = null;
        // Without a router config, countryCode stays null, and the check below turns it into "us".
        // The country is therefore always the locale's country or "us"; for example, a locale with
        // no country gives "us".
        if (ContentRouter.getInstance().config != null) {
            countryCode = Locale.getDefault().getCountry();
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = "us";
            }
        }

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "us";
        }

        NormalNewsRequest normalNewsRequest = new NormalNewsRequest();
        normalNewsRequest.country = countryCode;
        normalNewsRequest.category = categoryId;
        normalNewsRequest.nextCursor = source;

        // One callback instance serves every branch, including the error path.
        FragmentResponseCallback fragmentResponseCallback = new FragmentResponseCallback(presenter);
        NewsRequestHandle requestHandle = null;
        try {
            NewsListData cachedNews;
            // refresh set to true skips the cache lookup entirely and always goes to the network
            // or offline branch.
            if (!refresh && (cachedNews = NewsCacheManager.getInstance().getNormalNewsCache(context, normalNewsRequest)) != null) {
                // Deliver the cached news on the main thread
                MainThreadHandler.post(new m_2(4, fragmentResponseCallback, cachedNews));
            } else if (SignUtils.isNetworkConnected(context)) {
                // Only this branch produces a handle; every other path leaves requestHandle null.
                requestHandle = NewsApiClient.getInstance().requestNormalNewsByCategory(context, normalNewsRequest, fragmentResponseCallback);
            } else {
                MainThreadHandler.post(new v9(fragmentResponseCallback, 3));
            }
        } catch (NewsException e) {
            // A NewsException from the cache or the API is logged, and the exception is posted to
            // the main thread together with the callback.
            NewsLoader.logger.error(null, e);
            MainThreadHandler.post(new CachedNewsErrorNotifier(4, fragmentResponseCallback, e));
        }
        // Runs after every path except the empty category, so a cached, offline or failed load
        // clears the stored handle.
        presenter.newsManager = requestHandle;
    }
}
