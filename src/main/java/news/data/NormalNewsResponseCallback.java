/*
 * Handles the response to a normal news page request from NewsApiClient, on OkHttp's callback
 * thread. A network failure, a missing body, a null parse result, a non-success code and an
 * exception each post their own runnable to the main thread. On code 200000 the data is
 * re-serialized, saved as this request's page through NewsCacheManager, and only then delivered to
 * the listener through MainThreadHandler.
 */
package news.data;

import android.content.Context;

import androidx.annotation.NonNull;

import app.lifecycle2.MainThreadHandler;

import com.applovin.impl.adview.NewsResponseErrorNotifier;
import com.ironsource.ei_2;
import com.welvelix.thcommon_newsui.domain.presenter.FragmentResponseCallback;

import fallback.ExceptionRunnable;

import forward.NormalNullBodyRunnable;

import handoff.NormalNullResponseRunnable;

import java.io.IOException;

import news.model.NormalNewsRequest;
import news2.NewsListData;
import news2.NewsListResponse;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import publish.NormalSuccessRunnable;

/**
 * 普通新闻请求回调
 *
 */
public final class NormalNewsResponseCallback implements Callback {

    public final NewsApiClient client;
    public final FragmentResponseCallback listener;
    /**
     * Kept so the saved page is keyed by this request's country, category and cursor, and so a
     * first page resets the cache.
     */
    public final NormalNewsRequest request;

    /**
     * Passed to NewsCacheManager for preferences and file access when saving a page.
     */
    public final Context context;


    public NormalNewsResponseCallback(NewsApiClient client,
                                      FragmentResponseCallback listener,
                                      Context context,
                                      NormalNewsRequest request) {
        this.client = client;
        this.listener = listener;
        this.context = context;
        this.request = request;
    }

    @Override
    public void onFailure(@NonNull final Call call, @NonNull IOException e) {
        NewsApiClient.LOG.error(null, e);
        MainThreadHandler.post(new ei_2(4, listener, e));
    }

    @Override
    public void onResponse(@NonNull final Call call, @NonNull final Response response) throws IOException {
        NewsApiClient.LOG.info("requestNormalNews success.");
        final ResponseBody body = response.body();
        if (body == null) {
            MainThreadHandler.post(new NormalNullBodyRunnable(listener, 3));
            return;
        }
        // Read once, before the try block; only parsing, caching and posting below fall under the
        // catch.
        String json = body.string();
        try {
            NewsListResponse normalNewsResponse = client.jsonConverter.fromJson(NewsListResponse.class, json);
            if (normalNewsResponse == null) {
                MainThreadHandler.post(new NormalNullResponseRunnable(listener, 2));
                return;
            }

            if (200000 == normalNewsResponse.getCode()) {
                final NewsListData data = normalNewsResponse.getData();
                String dataString = client.jsonConverter.gson.toJson(data);
                // Saving happens before the success runnable is posted. A first-page request
                // (empty or "0" cursor) refreshes the update time and clears this category's older
                // pages.
                NewsCacheManager.saveNormalNews(context, request, dataString);
                MainThreadHandler.post(new NormalSuccessRunnable(6, listener, data));
            } else {
                final String defaultMessage = "";
                // A null msg becomes an empty string, so the error notifier never receives null.
                String message = normalNewsResponse.getMsg() == null ? defaultMessage : normalNewsResponse.getMsg();
                MainThreadHandler.post(new NewsResponseErrorNotifier(listener, normalNewsResponse, message));
            }
        } catch (Exception e) {
            // Any exception from parsing, re-serializing or saving is reported to the listener on
            // the main thread instead of escaping to OkHttp.
            MainThreadHandler.post(new ExceptionRunnable(listener, 1));
        }
    }
}
