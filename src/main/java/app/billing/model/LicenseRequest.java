package app.billing.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the licence server is asked to verify for one purchase (billing.PurchaseApi.verifyPurchase
 * reads it): the app's package, the user, the purchase token and order, the product and its sku
 * type (1 for a subscription, 2 for an in-app purchase; 0 is refused).
 */
public final class LicenseRequest {
    public String packageName;
    public String userToken;
    public String purchaseToken;
    public String orderId;
    public String productId;
    public int skuType;

    /**
     * The request as PurchaseController keeps an unverified purchase, under the keys that its
     * getUnverifiedPurchase reads back; the sku type is stored by name ("subs" or "iap").
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("PACKAGE_NAME", packageName);
            json.put("USER_TOKEN", userToken);
            json.put("PURCHASE_TOKEN", purchaseToken);
            json.put("LICENSE_TYPE", skuType == 1 ? "subs" : skuType == 2 ? "iap" : "null");
            json.put("", productId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return json.toString();
    }

    /** The same JSON text, as the debug screens show it. */
    public String getData() {
        return toJson();
    }
}
