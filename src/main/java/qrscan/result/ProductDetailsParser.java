package qrscan.result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the product details that the product pages' script returns as JSON: title, brand,
 * manufacturer, model, the picture urls and the shops' offers (shop name, url, currency, price).
 */
public final class ProductDetailsParser {

    private ProductDetailsParser() {
    }

    /**
     * Never null: a result that is no JSON object gives details without a title, which the callers
     * skip.
     */
    public static ProductInfo.ProductDetails2 parseDetails(String json) {
        ProductInfo.ProductDetails2 details = new ProductInfo.ProductDetails2();
        try {
            JSONObject object = new JSONObject(json);
            details.title = object.optString("title");
            details.brand = object.optString("brand");
            details.manufacturer = object.optString("manufacturer");
            details.model = object.optString("model");
            details.images = new ArrayList<>();
            JSONArray images = object.optJSONArray("images");
            if (images != null) {
                for (int i = 0; i < images.length(); i++) {
                    details.images.add(images.optString(i));
                }
            }
            details.offers = new ArrayList<>();
            JSONArray offers = object.optJSONArray("offers");
            if (offers != null) {
                for (int i = 0; i < offers.length(); i++) {
                    JSONObject item = offers.optJSONObject(i);
                    if (item != null) {
                        ProductInfo.ShopOffer offer = new ProductInfo.ShopOffer();
                        offer.shopName = item.optString("shopName");
                        offer.url = item.optString("url");
                        offer.currency = item.optString("currency");
                        offer.price = (float) item.optDouble("price", 0);
                        details.offers.add(offer);
                    }
                }
            }
        } catch (JSONException e) {
            // Not a JSON object: the details stay empty.
        }
        return details;
    }
}
