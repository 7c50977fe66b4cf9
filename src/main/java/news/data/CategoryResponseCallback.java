/*
 * Handles the HTTP result of the category request sent by NewsApiClient, on OkHttp's callback
 * thread. It sorts the outcome into a network failure, a missing body, an empty body, JSON that
 * parses to null, a non-success code, or success with or without data. Each case posts its own
 * runnable through MainThreadHandler, so the listener is notified on the main thread. On success
 * with data, the data is also re-serialized and stored in the news_config preferences, where
 * NewsCacheManager.getCategoryCache reads it back.
 */
package news.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.lifecycle2.MainThreadHandler;

import com.applovin.impl.adview.p_2;
import com.applovin.impl.CategoryResponseErrorNotifier;
import com.applovin.impl.t8;
import com.ironsource.CategoryEmptyBodyNotifier;
import com.welvelix.thcommon_newsui.domain.presenter.NewsListResponseCallback;

import deliver.CategorySuccessRunnable;

import java.io.IOException;

import news2.CategoryData;
import news2.CategoryResponse;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import relay.CategoryFailureRunnable;

import signal.CategoryEmptyDataRunnable;

/**
 * 类别请求回调
 *
 */
public final class CategoryResponseCallback implements Callback {

    @NonNull
    public final NewsApiClient newsClient;

    @NonNull
    public final NewsListResponseCallback listener;

    /**
     * Used only to open the news_config preferences when caching a successful result.
     */
    public final Context context;


    public CategoryResponseCallback(@NonNull NewsApiClient newsClient,
                                    @NonNull NewsListResponseCallback listener, Context context) {
        this.newsClient = newsClient;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        NewsApiClient.LOG.error(null, e);
        MainThreadHandler.post(new CategoryFailureRunnable(listener, 5));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        final ResponseBody body = response.body();
        if (body == null) {
            MainThreadHandler.post(new CategoryEmptyBodyNotifier(1, listener, response));
            return;
        }

        // string() consumes the whole body, so it is read exactly once; the later checks all work
        // on this copy.
        String json = body.string();
        if (TextUtils.isEmpty(json)) {
            MainThreadHandler.post(new t8(listener, 1));
            return;
        }

        CategoryResponse categoryResponse = newsClient.jsonConverter.fromJson(CategoryResponse.class, json);
        if (categoryResponse == null) {
            MainThreadHandler.post(new p_2(listener, 5));
            return;
        }

        // 200000 is the only code treated as success. Any other code goes to the error notifier
        // with the server's msg, or with an empty string when msg is null.
        if (200000 == categoryResponse.getCode()) {
            final CategoryData data = categoryResponse.getData();
            if (data != null) {
                // What is cached is the CategoryData re-serialized with the client's Gson, not the
                // raw response, so it parses back as CategoryData in getCategoryCache. apply()
                // writes asynchronously, and the success runnable is posted right after it.
                String dataString = newsClient.jsonConverter.gson.toJson(data);
                SharedPreferences sharedPreferences = context.getSharedPreferences("news_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                if (editor != null) {
                    editor.putString("news_category_cache_info", dataString);
                    editor.apply();
                }
                MainThreadHandler.post(new CategorySuccessRunnable(4, listener, data));
            } else {
                // A success code without a data object is reported separately and leaves the
                // cached category entry untouched.
                MainThreadHandler.post(new CategoryEmptyDataRunnable(listener, 2));
            }

        } else {
            String message = categoryResponse.getMsg() == null ? "" : categoryResponse.getMsg();
            MainThreadHandler.post(new CategoryResponseErrorNotifier(listener, categoryResponse, message));
        }
    }
}
