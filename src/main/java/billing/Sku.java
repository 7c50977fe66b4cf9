package billing;

/**
 * One product of the licence screen, as the SKU config lists it ("iab_product_items"), with the
 * store's details once they are loaded.
 */
public final class Sku {
    public final String skuId;
    /** "subs" for a subscription, "iap" for a one-time in-app item. */
    public final String type;
    /** The config's "discount_percent", 0 when absent. */
    public final double discount;
    public PriceInfo details;

    public Sku(String skuId, String type, double discount) {
        this.skuId = skuId;
        this.type = type;
        this.discount = discount;
    }

    public boolean isSubscription() {
        return "subs".equals(type);
    }

    public boolean hasFreeTrial() {
        return details != null && details.freeTrialDays > 0;
    }
}
