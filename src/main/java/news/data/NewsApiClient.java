/*
 * Builds and sends signed GET requests to three news endpoints (categories, normal news by
 * category and top news) through one shared OkHttpClient. Each request method takes a timestamp in
 * seconds and appends its query parameters to the base URL chosen from preferences. It then signs
 * the same parameters with SignUtils into a DC-Signature header, enqueues the call asynchronously
 * and returns a NewsRequestHandle wrapping the Call. Responses arrive off the main thread in
 * CategoryResponseCallback, NormalNewsResponseCallback or an inline callback; these parse with the
 * shared JsonParser, cache successes, and post results to the main thread.
 */
package news.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;

import com.applovin.impl.adview.q_2;
import com.applovin.impl.adview.TopNewsParseErrorNotifier;
import com.facebook.appevents.TopNewsSuccessNotifier;
import com.ironsource.di_2;
import com.welvelix.thcommon_newsui.domain.presenter.FragmentResponseCallback;
import com.welvelix.thcommon_newsui.domain.presenter.NewsListResponseCallback;

import dispatch.ErrorWithMessageRunnable;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import news.callback.TopNewsCallback;
import news.core.NewsRequestHandle;
import news2.NewsCategoryRequest;
import news.model.NormalNewsRequest;
import news2.ArticleListData;
import news.model.TopNewsRequest;
import news2.ArticleListResponse;
import app.news.JsonParser;
import app.news.SignUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import report.TopNewsNullResponseRunnable;

/**
 * news API客户端
 *
 */
public final class NewsApiClient {

    /**
     * Also used by the response callbacks in this package to log failures and successes.
     */
    public static final Logger2 LOG = new Logger2(NewsApiClient.class.getSimpleName());

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built client to
     * other threads.
     */
    public static volatile NewsApiClient instance;
    @NonNull
    public final JsonParser jsonConverter = new JsonParser();
    @NonNull
    public final OkHttpClient httpClient;

    /**
     * Connect, read and write timeouts are each 10 seconds. The one client built here is reused by
     * every request method.
     */
    public NewsApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);
        httpClient = builder.build();
    }

    /**
     * The unsynchronized null check skips the lock once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each creating a client.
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
     * 获取基础的url
     */
    public static String getBaseUrl(Context context) {
        // The flag is read from the news_config preferences and defaults to false. Without it, or
        // when preferences come back null, the second base URL is returned.
        final String key = "news_test_service_enable";
        SharedPreferences sharedPreferences = context.getSharedPreferences("news_config", Context.MODE_PRIVATE);
        boolean testWebServerEnabled = sharedPreferences != null && sharedPreferences.getBoolean(key, false);
        if (testWebServerEnabled) {
            return "https://news-api.example/api/v1/news/";
        } else {
            return "https://news-api-dev.example/api/v1/news/";
        }
    }

    @NonNull
    public final NewsRequestHandle requestNewsCategoryInfo(@NonNull Context context,
                                                           @NonNull NewsCategoryRequest request,
                                                           @NonNull NewsListResponseCallback listener) {
        LOG.info("requestNewsCategoryInfo");
        // DC-Signature 签名覆盖全部请求参数
        long timestamp = System.currentTimeMillis() / 1000;

        // The base URL ends in a slash, so the endpoint name is appended directly; e.g. a base
        // ending in news/ gives news/categories.
        Uri.Builder uriBuilder = Uri.parse(getBaseUrl(context) + "categories").buildUpon();
        uriBuilder.appendQueryParameter("country", request.countryCode).
                appendQueryParameter("language", request.languageCode).
                appendQueryParameter("timestamp", String.valueOf(timestamp));
        String url = uriBuilder.build().toString();

        // The signed map repeats exactly the names and values sent in the query string, including
        // the same timestamp; any parameter added to the URL needs the same entry here to be
        // covered by the signature.
        HashMap<String, String> signParams = new HashMap<>();
        signParams.put("country", request.countryCode);
        signParams.put("language", request.languageCode);
        signParams.put("timestamp", String.valueOf(timestamp));
        String signString = SignUtils.signParams(signParams);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        // The signature travels as a header, not a query parameter, so it is not part of the
        // signed set itself.
        requestBuilder.addHeader("DC-Signature", signString);
        Request okRequest = requestBuilder.build();
        Call call = httpClient.newCall(okRequest);
        // The callback keeps this client for jsonConverter and the context for writing the
        // category cache.
        final CategoryResponseCallback categoryResponseCallback = new CategoryResponseCallback(this, listener, context);
        call.enqueue(categoryResponseCallback);
        // enqueue returns at once; the handle wraps the Call so the caller can hold on to the
        // in-flight request.
        return new NewsRequestHandle(call);
    }

    public final NewsRequestHandle requestNormalNewsByCategory(Context context,
                                                               NormalNewsRequest request,
                                                               FragmentResponseCallback listener) {
        String category = request.category;
        String info = "requestNormalNewsByCategory. category = " + category;
        LOG.info(info);
        // DC-Signature 签名覆盖全部请求参数
        long timestamp = System.currentTimeMillis() / 1000;

        // A null cursor becomes an empty string both here and in the query value below. A
        // first-page request still sends and signs next_cursor, with an empty value.
        String cursor = request.nextCursor == null ? "" : request.nextCursor;
        String country = request.country;
        final Uri.Builder uriBuilder = Uri.parse(getBaseUrl(context) + "normal_news").buildUpon();
        final String cursorQueryParams = "next_cursor";
        String cursorParams = request.nextCursor == null ? "" : request.nextCursor;
        uriBuilder.appendQueryParameter("country", country).
                appendQueryParameter(cursorQueryParams, cursorParams).
                appendQueryParameter("category", category).
                appendQueryParameter("limit", "20").
                appendQueryParameter("timestamp", String.valueOf(timestamp));
        String url = uriBuilder.build().toString();

        HashMap<String, String> signParams = new HashMap<>();
        signParams.put("country", country);
        signParams.put(cursorQueryParams, cursor);
        signParams.put("category", category);
        // Page size is fixed at 20, sent and signed as the same string.
        signParams.put("limit", "20");
        signParams.put("timestamp", String.valueOf(timestamp));
        String sign = SignUtils.signParams(signParams);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.addHeader("DC-Signature", sign);
        Request okRequest = requestBuilder.build();
        Call call = httpClient.newCall(okRequest);
        // The request goes to the callback so a successful page can be saved under its country,
        // category and cursor.
        call.enqueue(new NormalNewsResponseCallback(this, listener, context, request));
        return new NewsRequestHandle(call);
    }

    /**
     * new client request for top news
     */
    @NonNull
    public final NewsRequestHandle requestTopNews(Context context,
                                                  TopNewsRequest request,
                                                  TopNewsCallback listener) {
        LOG.info("requestTopNews");
        // DC-Signature 签名覆盖全部请求参数
        long timestamp = System.currentTimeMillis() / 1000;

        // Same cursor rule as the normal news request: null becomes an empty string in both the
        // query and the signed map.
        String cursor = request.nextCursor == null ? "" : request.nextCursor;
        String country = request.country;
        final Uri.Builder uriBuilder = Uri.parse(getBaseUrl(context) + "top_news").buildUpon();
        final String cursorQueryParams = "next_cursor";
        String cursorParams = request.nextCursor == null ? "" : request.nextCursor;
        uriBuilder.appendQueryParameter("country", country).
                appendQueryParameter(cursorQueryParams, cursorParams).
                appendQueryParameter("limit", "20").
                appendQueryParameter("timestamp", String.valueOf(timestamp));
        String url = uriBuilder.build().toString();

        HashMap<String, String> signParams = new HashMap<>();
        signParams.put("country", country);
        signParams.put(cursorQueryParams, cursor);
        signParams.put("limit", "20");
        signParams.put("timestamp", String.valueOf(timestamp));
        String sign = SignUtils.signParams(signParams);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.addHeader("DC-Signature", sign);
        Request okRequest = requestBuilder.build();
        Call call = httpClient.newCall(okRequest);
        // Runs on OkHttp's callback thread. Parsing, caching and posting sit in a try block, so an
        // exception in any of them posts the parse-error notifier instead of leaving onResponse.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LOG.error(null, e);
                // Network failures are logged and handed to the listener on the main thread;
                // nothing is cached.
                MainThreadHandler.post(new q_2(5, listener, e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                LOG.info("requestTopNews success.");
                final ResponseBody body = response.body();
                if (body == null) {
                    MainThreadHandler.post(new di_2(listener, 7));
                    return;
                }

                // The body is read once, before the try block, so only the steps after it are
                // covered by the catch.
                String json = body.string();

                try {
                    ArticleListResponse topNewsResponse = jsonConverter.fromJson(ArticleListResponse.class, json);
                    if (topNewsResponse == null) {
                        MainThreadHandler.post(new TopNewsNullResponseRunnable(listener, 5));
                        return;
                    }

                    // On code 200000 the data is re-serialized and saved through NewsCacheManager
                    // before the success notifier is posted. A first page (empty or "0" cursor)
                    // also refreshes the update time and clears older top news pages there.
                    if (200000 == topNewsResponse.getCode()) {
                        ArticleListData data = topNewsResponse.getData();
                        String dataString = jsonConverter.gson.toJson(data);
                        NewsCacheManager.saveTopNews(context, request, dataString);
                        MainThreadHandler.post(new TopNewsSuccessNotifier(3, listener, data));
                    } else {
                        final String defaultMessage = "";
                        // A null msg is replaced with an empty string, so the error runnable
                        // always gets a non-null message.
                        String message = topNewsResponse.getMsg() == null ? defaultMessage : topNewsResponse.getMsg();
                        MainThreadHandler.post(new ErrorWithMessageRunnable(listener, topNewsResponse, message, 1));
                    }
                } catch (Exception e) {
                    MainThreadHandler.post(new TopNewsParseErrorNotifier(listener, 6));
                }
            }
        });
        return new NewsRequestHandle(call);
    }
}
