/*
 * Handles the asynchronous reply to a request from NewsApiClient.requestNormalNews. It parses the
 * body into a NewsListResponse, caches the data under the query it was built with, and posts
 * success or one of several errors to the listener through MainThreadRunner. The query must be the
 * one the request was built from, because it decides which cache file the page goes to.
 */
package news;

import app.dispatch4.TaskDispatcher;
import app.dispatch4.ActionRunnable;
import app.dispatch4.DispatchRunnable4;
import actions.RunnableDispatcher;
import app.dispatch4.DispatchRunnable2;

import news2.NewsQuery;
import news2.NewsListResponse;
import news2.NewsListData;

import newsapi.NotifySuccessTask;

import callbacks.ErrorListener;

import app.log2.MainThreadRunner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.welvelix.thcommon_newsui.domain.presenter.NewsListFragmentPresenter.NewsListFragmentCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class NormalNewsCallback implements Callback {

    public final ErrorListener listener;
    public final Context context;
    public final NewsApiClient api;
    public final NewsQuery category;

    /**
     * The listener is kept as an ErrorListener and cast back to NewsListFragmentCallback for every
     * post.
     */
    public NormalNewsCallback(NewsApiClient api, NewsListFragmentCallback listener, Context context, NewsQuery query) {
        this.api = api;
        this.listener = listener;
        this.context = context;
        this.category = query;
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        NewsApiClient.logger.error(null, e);
        // The exception is handed to the posted task together with the listener.
        MainThreadRunner.post(new TaskDispatcher(10, (NewsListFragmentCallback) listener, e));
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        NewsApiClient.logger.debug("requestNormalNews success.");
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            MainThreadRunner.post(new ActionRunnable((NewsListFragmentCallback) listener, 5));
            return;
        }
        // string() consumes the body, so it is read once here and everything below works from this
        // text.
        String body = responseBody.string();
        // Parsing, serialising and writing the cache file all sit in this try, so any exception
        // from them posts an error instead of escaping the callback.
        try {
            NewsListResponse data = api.cacheStore.fromJson(NewsListResponse.class, body);
            if (data != null) {
                // Only a code of exactly 200000 counts as success.
                if (200000 == data.getCode()) {
                    NewsListData newsListData = data.getData();
                    String newsListStr = api.cacheStore.gson.toJson(newsListData);

                    NewsCacheManager manager = NewsCacheManager.getInstance();
                    // A first-page query (empty or "0" category) also stamps the update time and
                    // clears older pages for its country and language before writing.
                    NewsCacheManager.saveNormalNewsCache(context, category, newsListStr);

                    MainThreadRunner.post(new NotifySuccessTask((NewsListFragmentCallback) listener, newsListData, 1));
                } else {
                    String msg = data.getMsg();
                    if (msg == null) {
                        // A missing message becomes "" before it is posted with the response.
                        msg = "";
                    }
                    MainThreadRunner.post(new RunnableDispatcher((NewsListFragmentCallback) listener, data, msg, 1));
                }
            } else {
                // Reached when the parser returns null for the body.
                MainThreadRunner.post(new DispatchRunnable2((NewsListFragmentCallback) listener, 7));
            }
        } catch (Exception e) {
            MainThreadRunner.post(new DispatchRunnable4((NewsListFragmentCallback) listener, 12));
        }
    }
}
