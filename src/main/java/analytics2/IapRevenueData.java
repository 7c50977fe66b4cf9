/*
 * Immutable record of one in-app purchase that carries the fields the track handlers turn into
 * purchase event parameters, plus a purchase object that, in this code, only toString reads.
 */
package analytics2;

public final class IapRevenueData {
    public final String currency;
    public final double estimateRevenue;
    public final boolean isDiscountOffer;
    public final boolean isFreeTrial;
    public final String iapType;
    public final Object purchaseObj;
    public final String scene;
    public final String skuId;
    public final double revenue;

    /**
     * The parameter order differs from the field order: scene comes right after iapType and before
     * the two flags, so positional calls must follow this signature, not the field list.
     */
    public IapRevenueData(String currency2, double revenue, String skuId2, String iapType2, String scene2, boolean isFreeTrial2, boolean isDiscountOffer2, double estimateRevenue2, Object purchaseObj2) {
        this.currency = currency2;
        this.revenue = revenue;
        this.skuId = skuId2;
        this.iapType = iapType2;
        this.isFreeTrial = isFreeTrial2;
        this.isDiscountOffer = isDiscountOffer2;
        this.estimateRevenue = estimateRevenue2;
        this.scene = scene2;
        this.purchaseObj = purchaseObj2;
    }

    @Override
    public final String toString() {
        // Renders, for example, IAPRevenueData{currency='USD', revenue=1.99, ...}, with string
        // fields in single quotes; null fields print as null, and purchaseObj prints through its
        // own toString.
        StringBuilder builder = new StringBuilder("IAPRevenueData{currency='");
        builder.append(this.currency);
        builder.append('\'');
        builder.append(", revenue=");
        builder.append(this.revenue);
        builder.append(", estimateRevenue=");
        builder.append(this.estimateRevenue);
        builder.append(", skuId='");
        builder.append(this.skuId);
        builder.append('\'');
        builder.append(", iapType='");
        builder.append(this.iapType);
        builder.append('\'');
        builder.append(", isFreeTrial=");
        builder.append(this.isFreeTrial);
        builder.append(", isDiscountOffer=");
        builder.append(this.isDiscountOffer);
        builder.append(", scene='");
        builder.append(this.scene);
        builder.append('\'');
        builder.append(", purchaseObj=");
        builder.append(this.purchaseObj);
        builder.append('}');
        return builder.toString();
    }
}
