/*
 * Takes the device country and the next-page cursor, builds a top-news request, and passes it to
 * NewsLoader along with a presenter callback and the refresh flag. Whatever NewsLoader returns
 * becomes presenter.newsManager, which the next run cancels before starting.
 */
package app.newsloader;

import android.content.Context;
import android.text.TextUtils;

import com.welvelix.thcommon_newsui.domain.presenter.TopNewsPresenter;
import com.welvelix.thcommon_newsui.domain.presenter.TopNewsPresenterCallback;

import java.util.Locale;

import news.core.NewsLoader;
import news.model.TopNewsRequest;
import news.router.ContentRouter;

/**
 * Loads a page of top news through NewsLoader and stores the returned handle for later
 * cancellation.
 */
public final class TopNewsRunnable implements Runnable {
    public final TopNewsPresenter presenter;
    public final String categoryId;
    public final Context context;
    /**
     * Passed to NewsLoader unchanged; NewsLoader decides what it means.
     */
    public final boolean refresh;

    public TopNewsRunnable(TopNewsPresenter presenter, String categoryId, Context context, boolean refresh) {
        this.presenter = presenter;
        this.categoryId = categoryId;
        this.context = context;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        // Any outstanding load for this presenter is cancelled before the new one starts.
        if (presenter.newsManager != null) {
            presenter.newsManager.cancel();
        }

        // Without a router config, or with a locale that has no country, the country falls back to
        // "us".
        String countryCode = null;
        if (ContentRouter.getInstance().config != null) {
            countryCode = Locale.getDefault().getCountry();
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = "us";
            }
        }

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "us";
        }

        TopNewsPresenter.logger.info("loadTopNews, countryCode = " + countryCode);

        TopNewsRequest topNewsRequest = new TopNewsRequest(countryCode);
        if (presenter.newsManager != null) {
            presenter.newsManager.cancel();
        }

        // What the list passes here is the cursor of its next page (null for the first page).
        topNewsRequest.nextCursor = categoryId;
        TopNewsPresenterCallback topNewsPresenterCallback = new TopNewsPresenterCallback(presenter);
        // The returned handle is stored without a null check, so a null return clears the previous
        // handle.
        presenter.newsManager = NewsLoader.loadTopNews(context, topNewsRequest, topNewsPresenterCallback, refresh);
    }
}
