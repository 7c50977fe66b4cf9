/*
 * Builds signed GET requests for three news endpoints (categories, normal news, top news) and runs
 * them asynchronously on one shared OkHttpClient. Each request method takes a timestamp in seconds
 * and adds the same key/value pairs both as URL query parameters and to a map for
 * SignUtils.signParams, whose result goes in the "DC-Signature" header. A response callback parses
 * the JSON body, writes successful data to the news cache, and posts the outcome to the caller's
 * callback through MainThreadRunner. Each method returns a Subscription wrapping the enqueued
 * Call.
 */
package news;

import newsapi.Subscription;

import callbacks.TopNewsCallback;

import app.compat.DialogRunnable;
import compat.AppConfig;

import app.dispatch4.ActionRunnable6;
import app.dispatch4.DispatchRunnable9;
import app.dispatch4.DispatchRunnable11;

import runnables.FailureRunnable;

import dispatch.DelegatingRunnable;

import app.news.JsonParser;
import app.news.SignUtils;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import news2.NewsCategoryRequest;
import news2.ArticleListData;
import news2.ArticleListResponse;
import news2.NewsQuery;
import news2.NewsTag;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Callback;

import httpimpl.HttpCallImpl;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.welvelix.thcommon_newsui.domain.presenter.NewsListFragmentPresenter.NewsListFragmentCallback;
import com.welvelix.thcommon_newsui.domain.presenter.NewsListPresenter.NewsListCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class NewsApiClient {
    /**
     * One HTTP client with 10-second connect, read and write timeouts, reused by every request
     * from this instance.
     */
    @NonNull
    public final OkHttpClient client;

    public static final Logger2 logger = new Logger2(NewsApiClient.class.getSimpleName());

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    public static volatile NewsApiClient instance;

    /**
     * JSON parser whose gson field the response callbacks also use to re-serialise parsed data
     * before caching it.
     */
    @NonNull
    public final JsonParser cacheStore = new JsonParser();

    public NewsApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(10L, unit);
        builder.readTimeout(10L, unit);
        builder.writeTimeout(10L, unit);
        client = new OkHttpClient(builder);
    }

    /**
     * Picks one of two base URLs from the "news_test_service_enable" flag in "news_config", which
     * reads as false when the key is missing. Both URLs end in a slash, so endpoint names can be
     * appended with concat.
     */
    public static String getBaseUrl(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("news_config", Context.MODE_PRIVATE);
        boolean isTest = preferences != null ? preferences.getBoolean("news_test_service_enable", false) : false;
        String url;
        if (isTest) {
            url = "https://news-api.example/api/v1/news/";
        } else {
            url = "https://news-api-dev.example/api/v1/news/";
        }
        return url;
    }

    /**
     * Lazily creates the single client. The second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static NewsApiClient getInstance() {
        if (instance == null) {
            synchronized (NewsApiClient.class) {
                if (instance == null) {
                    instance = new NewsApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * 请求新闻分类信息
     */
    @NonNull
    public final Subscription requestNewsCategories(@NonNull Context context, @NonNull NewsCategoryRequest query, @NonNull NewsListCallback callback) {
        logger.debug("requestNewsCategoryInfo");
        // The signed timestamp is in whole seconds; for example, 65,432 ms becomes 65.
        long timestamp = System.currentTimeMillis() / 1000L;

        Uri.Builder uriBuilder = Uri.parse(getBaseUrl(context).concat("categories"))
                .buildUpon()
                .appendQueryParameter("country", query.countryCode)
                .appendQueryParameter("language", query.languageCode)
                .appendQueryParameter("timestamp", String.valueOf(timestamp));
        String url = uriBuilder.build().toString();

        // The signed map holds the same three parameters and values as the URL, so the signature
        // covers what is sent. A parameter added to the URL but not added here would be sent
        // without being signed.
        Map<String, String> signParams = new HashMap<>();
        signParams.put("country", query.countryCode);
        signParams.put("language", query.languageCode);
        signParams.put("timestamp", String.valueOf(timestamp));

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.addHeader("DC-Signature", SignUtils.signParams(signParams));
        Request httpRequest = requestBuilder.build();
        Call httpCall = client.newCall(httpRequest);
        // enqueue returns at once; the result arrives later on CategoryNewsCallback, which also
        // caches the categories.
        httpCall.enqueue(new CategoryNewsCallback(this, callback, context));
        // The Subscription keeps the Call so the caller holds a handle to the in-flight request.
        return new Subscription(httpCall);
    }

    /**
     * 请求正常资讯
     *
     * @param query 请求信息
     */

    public final Subscription requestNormalNews(Context context, NewsQuery query, NewsListFragmentCallback callback) {
        logger.debug("requestNormalNewsByCategory. category = " + query.languageCode);
        long timestamp = System.currentTimeMillis() / 1000L;

        // A null category is sent as an empty next_cursor, and the same value goes into the signed
        // map so the URL and the signature agree.
        String nextTimestamp = query.category == null ? "" : query.category;
        // The query's category field is sent as next_cursor and its languageCode as the category
        // parameter, with a fixed page size of 20.
        Uri.Builder uriBuilder = Uri.parse(getBaseUrl(context).concat("normal_news"))
                .buildUpon()
                .appendQueryParameter("country", query.countryCode)
                .appendQueryParameter("next_cursor", query.category != null ? query.category : "")
                .appendQueryParameter("category", query.languageCode)
                .appendQueryParameter("limit", "20")
                .appendQueryParameter("timestamp", String.valueOf(timestamp));

        String url = uriBuilder.build().toString();

        Map<String, String> signParams = AppConfig.hashMapOf("country", query.countryCode, "next_cursor", nextTimestamp);
        signParams.put("category", query.languageCode);
        signParams.put("limit", "20");
        signParams.put("timestamp", String.valueOf(timestamp));

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.addHeader("DC-Signature", SignUtils.signParams(signParams));
        Request httpRequest = requestBuilder.build();
        Call httpCall = client.newCall(httpRequest);
        // The query is passed along so the callback can key the normal-news cache by country,
        // language and cursor.
        httpCall.enqueue(new NormalNewsCallback(this, callback, context, query));
        return new Subscription(httpCall);
    }

    /**
     * 请求热门资讯
     *
     * @param query 请求信息
     */
    @NonNull
    public final Subscription requestTopNews(Context context, NewsTag query, TopNewsCallback callback) {
        logger.debug("requestTopNews");
        long timestamp = System.currentTimeMillis() / 1000L;

        // For top news, the tag's alias is the cursor (null becomes empty) and its name is sent as
        // country.
        String nextTimestamp = query.alias != null ? query.alias : "";
        Uri.Builder uriBuilder = Uri.parse(getBaseUrl(context).concat("top_news"))
                .buildUpon()
                .appendQueryParameter("country", query.name)
                .appendQueryParameter("next_cursor", query.alias != null ? query.alias : "")
                .appendQueryParameter("limit", "20")
                .appendQueryParameter("timestamp", String.valueOf(timestamp));

        String url = uriBuilder.build().toString();

        Map<String, String> signParams = AppConfig.hashMapOf("country", query.name, "next_cursor", nextTimestamp);
        signParams.put("limit", "20");
        signParams.put("timestamp", String.valueOf(timestamp));
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.addHeader("DC-Signature", SignUtils.signParams(signParams));
        Request httpRequest = requestBuilder.build();
        Call httpCall = client.newCall(httpRequest);
        // Inline callback of the same shape as NormalNewsCallback, but it caches through
        // saveTopNewsCache and reports to a TopNewsCallback.
        httpCall.enqueue(new Callback() {
            @Override
            public final void onFailure(@NonNull Call call, @NonNull IOException e) {
                logger.error(null, e);
                // The exception is handed to the failure task, unlike the category path, which
                // drops it.
                MainThreadRunner.post(new FailureRunnable(8, callback, e));
            }

            @Override
            public final void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                logger.debug("requestTopNews success.");
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    MainThreadRunner.post(new DialogRunnable(callback, 5));
                    return;
                }
                String body = responseBody.string();
                // Parsing, re-serialising and writing the cache file all sit inside this try, so
                // any exception becomes an error post instead of escaping the OkHttp callback.
                try {
                    ArticleListResponse data = NewsApiClient.this.cacheStore.fromJson(ArticleListResponse.class, body);
                    if (data != null) {
                        if (200000 == data.getCode()) {
                            ArticleListData articleListData = data.getData();
                            // The parsed data part is re-serialised, so the cache file holds only
                            // the data and not the code and message.
                            String articleListStr = NewsApiClient.this.cacheStore.gson.toJson(articleListData);

                            NewsCacheManager manager = NewsCacheManager.getInstance();
                            // With an empty or "0" cursor, this also stamps the update time and
                            // clears the tag's earlier top-news pages before writing.
                            NewsCacheManager.saveTopNewsCache(context, query, articleListStr);

                            MainThreadRunner.post(new ActionRunnable6(9, callback, articleListData));
                        } else {
                            String msg = data.getMsg();
                            if (msg == null) {
                                msg = "";
                            }
                            MainThreadRunner.post(new DelegatingRunnable(callback, data, msg, 3));
                        }
                    } else {
                        // Reached when the parser returns null for the body.
                        MainThreadRunner.post(new DispatchRunnable11(callback, 6));
                    }
                } catch (Exception e) {
                    MainThreadRunner.post(new DispatchRunnable9(callback, 4));
                }
            }
        });
        return new Subscription(httpCall);
    }
}
