/*
 * Handles the asynchronous HTTP reply to a news-category request. It reads the body, parses it
 * into a CategoryResponse, stores the category data as JSON in the "news_config" preferences, and
 * reports success or one of several failures. Each reported outcome is handed to
 * MainThreadRunner.post as a runnable wrapping the listener, rather than calling the listener
 * directly from the OkHttp callback.
 */
package news;

import app.dispatch3.DispatchRunnable;
import app.dispatch3.TaskRunner;

import app.dispatch4.TaskRunnable;
import app.dispatch4.DispatchRunnable4;
import app.dispatch4.ActionRunnable4;
import app.dispatch4.TaskRunnable6;

import app.log2.MainThreadRunner;

import news2.CategoryResponse;
import news2.CategoryData;

import newsapi.NotifyErrorTask;

import callbacks.NewsCategoryCallback;

import com.welvelix.thcommon_newsui.domain.presenter.NewsListPresenter.NewsListCallback;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class CategoryNewsCallback implements Callback {

        public final NewsCategoryCallback listener;
    public final Context context;
    public final NewsApiClient api;

        /**
         * The listener is held in a NewsCategoryCallback field and cast back to NewsListCallback
         * each time a result is posted.
         */
        public CategoryNewsCallback(NewsApiClient api, NewsListCallback listener, Context context) {
        this.api = api;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        NewsApiClient.logger.error(null, e);
        // Network failures are logged, then reported with an error task; the exception itself is
        // not passed on.
        MainThreadRunner.post(new NotifyErrorTask((NewsListCallback) listener, 1));
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            MainThreadRunner.post(new TaskRunnable6(12, (NewsListCallback) listener, response));
            return;
        }
        // string() consumes the body, so it can be read only once; every later step works from
        // this text.
        String result = responseBody.string();
        if (TextUtils.isEmpty(result)){
            MainThreadRunner.post(new DispatchRunnable4((NewsListCallback) listener, 11));
            return;
        }
        // Uses the JSON parser owned by the NewsApiClient that created this callback.
        CategoryResponse data = api.cacheStore.fromJson(CategoryResponse.class, result);
        if (data != null) {
            // Only a response code of exactly 200000 counts as success; any other code goes to the
            // message branch below.
            if (200000 == data.getCode()) {
                CategoryData categoryData = data.getData();
                if (categoryData != null) {
                    String categoryStr = api.cacheStore.gson.toJson(categoryData);

                    NewsCacheManager manager = NewsCacheManager.getInstance();
                    Context context = CategoryNewsCallback.this.context;
                    // Stored under the key that NewsCacheManager.getNewsCategoryCache reads back.
                    // apply() writes asynchronously, and the listener is notified without waiting
                    // for the write.
                    SharedPreferences preferences = context.getSharedPreferences("news_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                    if (editor != null) {
                        editor.putString("news_category_cache_info", categoryStr);
                        editor.apply();
                    }

                    MainThreadRunner.post(new DispatchRunnable(8, (NewsListCallback) listener, categoryData));
                } else {
                    MainThreadRunner.post(new TaskRunner((NewsListCallback) listener, 13));
                }
            } else {
                String msg = data.getMsg();
                // A missing server message becomes an empty string, so the posted task never
                // receives null.
                if (msg == null) {
                    msg = "";
                }
                MainThreadRunner.post(new TaskRunnable((NewsListCallback) listener, data, msg, 6));
            }
        } else {
            // Reached when the parser returns null for the body.
            MainThreadRunner.post(new ActionRunnable4((NewsListCallback) listener, 11));
        }
    }
}
