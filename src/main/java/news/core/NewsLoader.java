package news.core;

import android.content.Context;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.news.SignUtils;

import error.NewsNetworkError;
import error.NewsResponseError;

import news.callback.TopNewsCallback;
import news.data.NewsApiClient;
import news.data.NewsCacheManager;
import news.error.NewsException;
import news.model.TopNewsRequest;

import news2.ArticleListData;

/**
 * Loads top news as the list loaders do: the cache first (unless refresh), then the network when
 * it is connected, else an error; every result reaches the callback on the main thread. Only a
 * network request gives a handle to cancel.
 */
public final class NewsLoader {
    public static final Logger2 logger = new Logger2(NewsLoader.class.getSimpleName());

    private NewsLoader() {
    }

    public static NewsRequestHandle loadTopNews(Context context, TopNewsRequest request, TopNewsCallback callback, boolean refresh) {
        try {
            final ArticleListData cached = refresh ? null : NewsCacheManager.getInstance().getTopNewsCache(context, request);
            if (cached != null) {
                MainThreadHandler.post(() -> callback.onTopNewsSuccess(cached, true));
            } else if (SignUtils.isNetworkConnected(context)) {
                return NewsApiClient.getInstance().requestTopNews(context, request, callback);
            } else {
                MainThreadHandler.post(() -> callback.onTopNewsError(new NewsNetworkError("network is not connected"), false));
            }
        } catch (NewsException e) {
            logger.error(null, e);
            MainThreadHandler.post(() -> callback.onTopNewsError(new NewsResponseError(e.getMessage()), true));
        }
        return null;
    }
}
