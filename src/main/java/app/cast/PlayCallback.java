/*
 * Turns one product code into one ProductInfo item. A GET query carries the code, the device's
 * country, the default locale's language and version 1, and the call runs on the subscribing
 * thread. Each answer that has a body is tracked once under request_product_api_result, with
 * result error, product or null. A 200 body's data object becomes a Product, which toProductInfo
 * copies field by field, using toNode for categories and toRecords for price histories. The
 * subscriber then gets one item and completion, or an error when no ProductInfo was built.
 */
package app.cast;

import android.content.Context;

import com.welvelix.scanner.qrcode.main.ui.presenter.ScanResultProductPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.EventTracker;
import app.cast.ui.CastMediaView;
import app.lifecycle2.Logger2;
import app.qrcode.Product;
import app.util.SystemUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import qrscan.result.ProductInfo;

/**
 * Looks up the product with code second for the product result screen (first, a CastMediaView)
 * through the product API, the same request as ProductInfoCallback, and emits it as the
 * screen's ProductInfo. The request is blocking, so it must be subscribed on a background
 * scheduler.
 */
public final class PlayCallback implements ObservableOnSubscribe<ProductInfo> {
    public final Object first;
    public final Object second;

    public PlayCallback(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void subscribe(ObservableEmitter<ProductInfo> emitter) throws Exception {
        // The casts throw ClassCastException before any request if first is not a CastMediaView or
        // second is not a String; the view is used only for its Context.
        CastMediaView view = (CastMediaView) this.first;
        String code = (String) this.second;
        Logger2 logger = ScanResultProductPresenter.LOG;
        Context context = view.getContext();
        String region = SystemUtils.getCountryCode(context);
        // Locale.getLanguage gives the bare language code, such as en for English (United States).
        String language = Locale.getDefault().getLanguage();
        // HttpUrl.get throws IllegalArgumentException for a malformed base, and addQueryParameter
        // percent-encodes each value, so a code with spaces or symbols is sent intact.
        HttpUrl.Builder urlBuilder = HttpUrl.get("https://products.example/api/product/info").newBuilder();
        urlBuilder.addQueryParameter("code", code);
        urlBuilder.addQueryParameter("region", region);
        urlBuilder.addQueryParameter("language", language);
        urlBuilder.addQueryParameter("version", "1");
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write are each capped at 10 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, unit)
                .readTimeout(10L, unit)
                .writeTimeout(10L, unit)
                .build();
        Request request = new Request.Builder().url(urlBuilder.build()).get().build();
        ProductInfo productInfo = null;
        // execute blocks until the answer arrives or a timeout ends it; an IOException from it
        // leaves subscribe, and Observable.create passes that to onError. The try closes the
        // response, and with it the body, on every path.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            // Without a body nothing is tracked and productInfo stays null.
            if (body != null) {
                // Only 200 counts as success; any other status, other 2xx codes included, is
                // tracked as error and its body text logged.
                if (response.code() != 200) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("result", "error");
                    EventTracker.getInstance().sendEvent("request_product_api_result", params);
                    logger.error(body.string(), null);
                } else {
                    String json = body.string();
                    logger.info(json);
                    try {
                        JSONObject object = new JSONObject(json);
                        // A missing "data" object throws JSONException, which is tracked with
                        // result "null".
                        Product product = Product.fromJson(object.getJSONObject("data"));
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("result", "product");
                        // productGroup is sent as the category of the tracked event, and the event
                        // is sent before the conversion runs.
                        params.put("product_category", product.productGroup);
                        EventTracker.getInstance().sendEvent("request_product_api_result", params);
                        productInfo = toProductInfo(product);
                    } catch (JSONException e) {
                        logger.error(null, e);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("result", "null");
                        EventTracker.getInstance().sendEvent("request_product_api_result", params);
                    }
                }
            }
        }
        // An Observable carries no null item: a failed lookup ends in onError, which the
        // presenter shows as no result, the same as a null product.
        if (productInfo == null) {
            emitter.onError(new IllegalStateException("No product for the code"));
            return;
        }
        emitter.onNext(productInfo);
        emitter.onComplete();
    }

    /** Copies the API's Product into the screen's model, keeping the shared category objects. */
    private static ProductInfo toProductInfo(Product product) {
        // Parts absent from the Product stay at ProductInfo's defaults: details when info is null,
        // offers when info has none, and categoryTree and salesRanks when their lists are null.
        ProductInfo productInfo = new ProductInfo();
        if (product.info != null) {
            ProductInfo.ProductDetails2 details = new ProductInfo.ProductDetails2();
            details.title = product.info.title;
            details.brand = product.info.brand;
            details.manufacturer = product.info.manufacturer;
            details.model = product.info.model;
            details.images = product.info.images;
            if (product.info.offers != null) {
                details.offers = new ArrayList<>();
                // Each offer keeps its order; store becomes shopName and amount becomes price.
                for (Product.Offer offer : product.info.offers) {
                    ProductInfo.ShopOffer shopOffer = new ProductInfo.ShopOffer();
                    shopOffer.shopName = offer.store;
                    shopOffer.url = offer.url;
                    shopOffer.currency = offer.currency;
                    shopOffer.price = offer.amount;
                    details.offers.add(shopOffer);
                }
            }
            productInfo.details = details;
        }
        // The map is keyed by object identity, not equals, and lives for one conversion. When a
        // sales rank points at the same Category instance as the second entry of categories, both
        // share one CategoryNode, while two equal but distinct instances get two nodes.
        IdentityHashMap<Product.Category, ProductInfo.CategoryNode> nodes = new IdentityHashMap<>();
        if (product.categories != null) {
            productInfo.categoryTree = new ArrayList<>();
            for (Product.Category category : product.categories) {
                productInfo.categoryTree.add(toNode(category, nodes));
            }
        }
        if (product.salesRanks != null) {
            productInfo.salesRanks = new ArrayList<>();
            for (Product.SalesRank salesRank : product.salesRanks) {
                ProductInfo.SalesRank rank = new ProductInfo.SalesRank();
                rank.category = toNode(salesRank.category, nodes);
                rank.rank = salesRank.rank;
                productInfo.salesRanks.add(rank);
            }
        }
        productInfo.ratings = product.rating;
        productInfo.releaseDate = product.releaseDate;
        productInfo.features = product.features;
        productInfo.amazonPrices = toRecords(product.amazonPrices);
        productInfo.ebayNewPrices = toRecords(product.ebayNewPrices);
        return productInfo;
    }

    /**
     * Returns null for a null category, so a sales rank without one keeps a null category.
     */
    private static ProductInfo.CategoryNode toNode(Product.Category category,
                                                   IdentityHashMap<Product.Category, ProductInfo.CategoryNode> nodes) {
        if (category == null) {
            return null;
        }
        ProductInfo.CategoryNode node = nodes.get(category);
        // The first sight of an instance copies its id and name; later calls return that same node
        // without reading the category again.
        if (node == null) {
            node = new ProductInfo.CategoryNode();
            node.categoryId = category.categoryId;
            node.name = category.name;
            nodes.put(category, node);
        }
        return node;
    }

    /**
     * Keeps null as null and an empty list as empty, so a missing history and an empty one stay
     * apart; points keep their order.
     */
    private static ArrayList<ProductInfo.PriceRecord> toRecords(List<Product.PricePoint> points) {
        if (points == null) {
            return null;
        }
        ArrayList<ProductInfo.PriceRecord> records = new ArrayList<>();
        for (Product.PricePoint point : points) {
            ProductInfo.PriceRecord record = new ProductInfo.PriceRecord();
            record.timestamp = point.timestamp;
            record.price = point.price;
            records.add(record);
        }
        return records;
    }
}
