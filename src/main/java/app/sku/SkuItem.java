package app.sku;

import com.android.billingclient.api.ProductDetails;

/**
 * One product as the licence screen offers it: its price and period, the store's product details,
 * the offer that buys it (null for a one-time item), and for a subscription its free trial and
 * introductory (promo) price, if any.
 */
public final class SkuItem {
    public final Price price;
    public final SkuPeriod period;
    public final ProductDetails productDetails;
    public final SkuOffers.SkuOffer offer;
    public final boolean hasFreeTrial;
    public final SkuPeriod trialPeriod;
    public final boolean hasPromo;
    public final SkuPeriod promoPeriod;
    public final Price promoPrice;
    public final int promoCycle;

    public SkuItem(Price price, SkuPeriod period, ProductDetails productDetails, SkuOffers.SkuOffer offer) {
        this(price, period, productDetails, offer, false, null, false, null, null, 0);
    }

    public SkuItem(Price price, SkuPeriod period, ProductDetails productDetails, SkuOffers.SkuOffer offer,
                   boolean hasFreeTrial, SkuPeriod trialPeriod, boolean hasPromo, SkuPeriod promoPeriod,
                   Price promoPrice, int promoCycle) {
        this.price = price;
        this.period = period;
        this.productDetails = productDetails;
        this.offer = offer;
        this.hasFreeTrial = hasFreeTrial;
        this.trialPeriod = trialPeriod;
        this.hasPromo = hasPromo;
        this.promoPeriod = promoPeriod;
        this.promoPrice = promoPrice;
        this.promoCycle = promoCycle;
    }
}
