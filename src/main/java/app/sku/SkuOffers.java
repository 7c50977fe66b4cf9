package app.sku;

/** The store's offers of a subscription. */
public final class SkuOffers {

    private SkuOffers() {
    }

    /** One offer: the token that buys it and its offer id. */
    public static final class SkuOffer {
        public final String token;
        public final String offerId;

        public SkuOffer(String token, String offerId) {
            this.token = token;
            this.offerId = offerId;
        }
    }
}
