// Stand-in for Google Play Billing (com.android.billingclient:billing), which no reachable registry serves.
// Billing answers unpaid: no purchase is ever owned.
package com.android.billingclient.api;

import java.util.List;

/** Details of one store product; the stand-in store hands none out. */
public final class ProductDetails {
    private String productId;
    private String productType;
    private String title;
    private List<SubscriptionOfferDetails> subscriptionOfferDetails;
    private OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    /**
     * Nothing calls this private constructor, so no instance exists here, while the library builds
     * these from the store's JSON reply.
     */
    private ProductDetails() {
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public static final class OneTimePurchaseOfferDetails {
        private long priceAmountMicros;
        private String priceCurrencyCode;
        private String formattedPrice;

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    public static final class SubscriptionOfferDetails {
        private String basePlanId;
        private String offerId;
        private String offerToken;
        private PricingPhases pricingPhases;

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferId() {
            return offerId;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private List<PricingPhase> pricingPhaseList;

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private int billingCycleCount;
        private String billingPeriod;
        private String formattedPrice;
        private long priceAmountMicros;
        private String priceCurrencyCode;
        private int recurrenceMode;

        public int getBillingCycleCount() {
            return billingCycleCount;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public int getRecurrenceMode() {
            return recurrenceMode;
        }
    }
}
