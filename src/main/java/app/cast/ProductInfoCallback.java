package app.cast;

import android.content.Context;
import android.os.SystemClock;

import com.welvelix.scanner.qrcode.main.ui.presenter.ScanResultProductPresenter;

import io.bidmachine.k1_2;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.Tracker;

import api.ProductApi;

import app.video.LoadResultCallback;

import app.lifecycle2.Logger2;

import app.cast.core.ResultCallback;

import model.Product;

import net.Client;
import net.ResponsePayload;
import net.Url;
import net.WebRequest;
import net.WebResponse;

import productui.ProductScreen;

import region.RegionUtil;

import requests.ProductRequests;

import source.StreamSource;

import app.cast.state.CastPlayerState;

import stream.Stream;

/**
 * Each method casts first and second to its own types, so an instance serves only its intended
 * role.
 */
public final class ProductInfoCallback implements ResultCallback, StreamSource {
    public final Object first;
    public final Object second;

    public ProductInfoCallback(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Performs a blocking network request for the product with code second, so it must not run on
     * the main thread. It always emits either the parsed Product or null.
     */
    @Override
    public void subscribe(Stream.Emitter emitter) {
        ProductScreen screen = (ProductScreen) this.first;
        String code = (String) this.second;
        Logger2 presenterLog = ScanResultProductPresenter.LOG;
        Context context = screen.getContext();
        ProductApi api;
        // Lazy creation of the shared ProductApi. The second check inside the lock stops two
        // threads from both creating one.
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
        Logger2 logger = ProductRequests.logger;
        String region = RegionUtil.getRegion(apiContext);
        String language = Locale.getDefault().getLanguage();
        Product product = null;
        Url baseUrl = null;
        try {
            Url.Builder urlBuilder = new Url.Builder();
            urlBuilder.parse("https://products.example/api/product/info", null);
            baseUrl = urlBuilder.build();
        } catch (IllegalArgumentException e) {
            // Ignored; the base URL stays null.
        }
        Url.Builder queryBuilder = baseUrl.newBuilder();
        // Example: code 123, region US and language en give
        // ".../info?code=123&region=US&language=en&version=1".
        queryBuilder.addQuery("code", code);
        queryBuilder.addQuery("region", region);
        queryBuilder.addQuery("language", language);
        queryBuilder.addQuery("version", "1");
        String url = queryBuilder.build().text;
        Client.Builder clientBuilder = new Client.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write are each capped at 10 seconds. A new client is built on every
        // call.
        clientBuilder.connectTimeout(10L, unit);
        clientBuilder.readTimeout(10L, unit);
        clientBuilder.writeTimeout(10L, unit);
        Client client = new Client(clientBuilder);
        WebRequest.Builder requestBuilder = new WebRequest.Builder();
        requestBuilder.url(url);
        requestBuilder.get();
        WebRequest request = requestBuilder.build();
        try {
            Product parsed = null;
            // try-with-resources closes the response on every path, including the early error
            // branches.
            try (WebResponse response = client.newCall(request).execute()) {
                ResponsePayload body = response.body;
                // A null body sends no tracking event and leaves product null.
                if (body != null) {
                    if (response.code != 200) {
                        Tracker tracker = Tracker.getInstance();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("result", "error");
                        tracker.track("request_product_api_result", params);
                        logger.error(response.body.string(), null);
                    } else {
                        String json = body.string();
                        logger.info(json);
                        try {
                            JSONObject object = new JSONObject(json);
                            logger.info("responseJson = " + object);
                            // A missing "data" object throws JSONException, which is tracked with
                            // result "null".
                            Product found = Product.fromJson(object.getJSONObject("data"));
                            Tracker tracker = Tracker.getInstance();
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("result", "product");
                            params.put("product_category", found.category);
                            tracker.track("request_product_api_result", params);
                            Product.PriceInfo priceInfo = found.priceInfo;
                            // get_price_method_api reports YES only when the list of price methods
                            // is non-empty. A missing priceInfo and an empty list both report NO.
                            if (priceInfo != null) {
                                List<Product.PriceMethod> methods = priceInfo.methods;
                                if (methods != null && methods.size() > 0) {
                                    Tracker priceTracker = Tracker.getInstance();
                                    HashMap<String, Object> priceParams = new HashMap<>();
                                    priceParams.put("result", "YES");
                                    priceTracker.track("get_price_method_api", priceParams);
                                } else {
                                    Tracker priceTracker = Tracker.getInstance();
                                    HashMap<String, Object> priceParams = new HashMap<>();
                                    priceParams.put("result", "NO");
                                    priceTracker.track("get_price_method_api", priceParams);
                                }
                            } else {
                                Tracker priceTracker = Tracker.getInstance();
                                HashMap<String, Object> priceParams = new HashMap<>();
                                priceParams.put("result", "NO");
                                priceTracker.track("get_price_method_api", priceParams);
                            }
                            // Only reached after parsing and tracking have both succeeded.
                            parsed = found;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Tracker tracker = Tracker.getInstance();
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("result", "null");
                            tracker.track("request_product_api_result", params);
                        }
                    }
                }
            }
            product = parsed;
        } catch (Exception e) {
            logger.error(null, e);
        }
        emitter.emit(product);
    }

    @Override
    public void onResult(Object obj) {
        CastController controller = (CastController) first;
        LoadResultCallback callback = (LoadResultCallback) this.second;
        Boolean result = (Boolean) obj;
        Logger2 log = CastController.log;
        // On false the callback receives FALSE and playback is not started. A null result throws
        // on unboxing.
        if (!result) {
            log.error("Fail to setAVTransportURI", null);
            callback.onLoadResult(Boolean.FALSE);
            return;
        }
        controller.state = CastPlayerState.TRANSITIONING;
        try {
            // Blocks the calling thread for 3 seconds in TRANSITIONING before play. This matches
            // CastController.onLoadUrlResult.
            Thread.sleep(3000L);
        } catch (InterruptedException e) {
            log.error(null, e);
        }
        // elapsedRealtime keeps the start time unaffected by wall-clock changes.
        controller.playStartTime = SystemClock.elapsedRealtime();
        controller.playingDevice.play(new k1_2(callback));
    }
}
