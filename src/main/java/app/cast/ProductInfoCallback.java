/*
 * Two roles on two untyped fields. As ObservableOnSubscribe (a CastMediaView and a product code)
 * it builds a product-info GET URL from the code, country code and locale language, runs it
 * synchronously with OkHttp, sends analytics events about the outcome, and emits a Product or an
 * error. As ResultCallback (a CastController and a LoadResultCallback) it repeats onLoadUrlResult:
 * TRANSITIONING, a 3-second sleep, playStartTime, then play. Only the context of the lazily
 * created ProductApi is used.
 */
package app.cast;

import android.content.Context;
import android.os.SystemClock;

import com.welvelix.scanner.qrcode.main.ui.presenter.ScanResultProductPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import adapters.LoadCallbackAdapter;

import app.analytics.EventTracker;
import app.cast.ui.CastMediaView;
import app.qrcode.Product;
import app.scanner.api.ProductApi;
import app.util.SystemUtils;
import app.video.LoadResultCallback;

import app.lifecycle2.Logger2;

import app.cast.core.ResultCallback;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.cast.state.CastPlayerState;

public final class ProductInfoCallback implements ResultCallback, ObservableOnSubscribe {
    public final Object first;
    public final Object second;

    public ProductInfoCallback(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Performs a blocking network request for the product with code second, so it must not run on
     * the main thread. It emits the parsed Product; a failed lookup ends in onError, since an
     * Observable carries no null item (as in app.cast.PlayCallback).
     */
    @Override
    public void subscribe(ObservableEmitter emitter) {
        CastMediaView screen = (CastMediaView) this.first;
        String code = (String) this.second;
        Logger2 presenterLog = ScanResultProductPresenter.LOG;
        Context context = screen.getContext();
        ProductApi api;
        // Double-checked creation of the shared ProductApi. The first caller's view context is
        // kept, and later calls reuse that instance whatever view they come from.
        if (ProductApi.instance == null) {
            synchronized (ProductApi.class) {
                if (ProductApi.instance == null) {
                    ProductApi.instance = new ProductApi(context);
                }
                api = ProductApi.instance;
            }
        } else {
            api = ProductApi.instance;
        }
        Context apiContext = api.context;
        Logger2 logger = presenterLog;
        // Region comes from the ProductApi's stored context, not the current view's. Language is
        // the default Locale's language code, for example "en".
        String region = SystemUtils.getCountryCode(apiContext);
        String language = Locale.getDefault().getLanguage();
        Product product = null;
        HttpUrl baseUrl = null;
        try {
            baseUrl = HttpUrl.get("https://products.example/api/product/info");
        } catch (IllegalArgumentException e) {
            // Ignored; the base URL stays null.
        }
        HttpUrl.Builder queryBuilder = baseUrl.newBuilder();
        // Example: code 123, region US and language en give
        // ".../info?code=123&region=US&language=en&version=1".
        queryBuilder.addQueryParameter("code", code);
        queryBuilder.addQueryParameter("region", region);
        queryBuilder.addQueryParameter("language", language);
        queryBuilder.addQueryParameter("version", "1");
        String url = queryBuilder.build().toString();
        // A new client is built on every subscription, with connect, read and write each limited
        // to 10 seconds.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(10L, unit);
        clientBuilder.readTimeout(10L, unit);
        clientBuilder.writeTimeout(10L, unit);
        OkHttpClient client = clientBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.get();
        Request request = requestBuilder.build();
        try {
            Product parsed = null;
            // try-with-resources closes the response. A null body sends no event. A non-200 code
            // sends result "error" and logs the body. A 200 response with bad JSON sends "null",
            // and a parsed product sends "product" with its productGroup.
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (body != null) {
                    if (response.code() != 200) {
                        EventTracker tracker = EventTracker.getInstance();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("result", "error");
                        tracker.sendEvent("request_product_api_result", params);
                        logger.error(response.body().string(), null);
                    } else {
                        String json = body.string();
                        logger.info(json);
                        try {
                            JSONObject object = new JSONObject(json);
                            logger.info("responseJson = " + object);
                            // getJSONObject throws JSONException when there is no "data" object,
                            // which lands in the catch below and reports result "null".
                            Product found = Product.fromJson(object.getJSONObject("data"));
                            EventTracker tracker = EventTracker.getInstance();
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("result", "product");
                            params.put("product_category", found.productGroup);
                            tracker.sendEvent("request_product_api_result", params);
                            Product.PriceInfo priceInfo = found.priceInfo;
                            // get_price_method_api reports YES only when priceInfo and its
                            // priceList are non-null and the list has at least one entry. A
                            // missing priceInfo or an empty list both give NO.
                            if (priceInfo != null) {
                                List<Product.PricePoint> methods = priceInfo.priceList;
                                if (methods != null && methods.size() > 0) {
                                    EventTracker priceTracker = EventTracker.getInstance();
                                    HashMap<String, Object> priceParams = new HashMap<>();
                                    priceParams.put("result", "YES");
                                    priceTracker.sendEvent("get_price_method_api", priceParams);
                                } else {
                                    EventTracker priceTracker = EventTracker.getInstance();
                                    HashMap<String, Object> priceParams = new HashMap<>();
                                    priceParams.put("result", "NO");
                                    priceTracker.sendEvent("get_price_method_api", priceParams);
                                }
                            } else {
                                EventTracker priceTracker = EventTracker.getInstance();
                                HashMap<String, Object> priceParams = new HashMap<>();
                                priceParams.put("result", "NO");
                                priceTracker.sendEvent("get_price_method_api", priceParams);
                            }
                            parsed = found;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            EventTracker tracker = EventTracker.getInstance();
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("result", "null");
                            tracker.sendEvent("request_product_api_result", params);
                        }
                    }
                }
            }
            // parsed is still null here after a missing body, a non-200 code or a JSON failure.
            // Any network or IO exception skips this line and leaves product null.
            product = parsed;
        } catch (Exception e) {
            logger.error(null, e);
        }
        // Every null outcome becomes onError. A found product is emitted once, and the emitter is
        // not completed afterwards.
        if (product == null) {
            emitter.onError(new IllegalStateException("No product for the code"));
            return;
        }
        emitter.onNext(product);
    }

    @Override
    public void onResult(Object obj) {
        CastController controller = (CastController) first;
        LoadResultCallback callback = (LoadResultCallback) this.second;
        Boolean result = (Boolean) obj;
        Logger2 log = CastController.log;
        // callback is used without a null check on both paths, unlike onLoadUrlResult. The 3000 ms
        // sleep blocks whichever thread delivers the answer.
        if (!result) {
            log.error("Fail to setAVTransportURI", null);
            callback.onLoadResult(Boolean.FALSE);
            return;
        }
        controller.state = CastPlayerState.TRANSITIONING;
        try {
            Thread.sleep(3000L);
        } catch (InterruptedException e) {
            log.error(null, e);
        }
        controller.playStartTime = SystemClock.elapsedRealtime();
        controller.playingDevice.play(new LoadCallbackAdapter(callback));
    }
}
