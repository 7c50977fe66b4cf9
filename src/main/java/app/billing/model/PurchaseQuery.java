package app.billing.model;

/**
 * What a purchase query asks the licence server (PurchaseController.queryPurchases, called by
 * PurchaseCheckTask): the sku group and sku, the package names, who asks (app, user and its token,
 * device), the purchase token, and whether to query by device ids or for expired purchases.
 */
public final class PurchaseQuery {
    public String skuGroup;
    public String sku;
    public String appId;
    public String userId;
    public String deviceId;
    public String packageName;
    public String[] otherPackageNames;
    public String userToken;
    public String purchaseToken;
    public boolean queryByDeviceIds;
    public boolean queryExpiredPurchase;
}
