/*
 * Converts Play Billing product details into SkuDetailInfo entries keyed by product id, handling
 * subscriptions and one-time products differently. Prices arrive in micros and are divided by one
 * million. For subscriptions, the offer and its pricing phases decide the base price, trial and
 * promotion. Any non-OK response ends the chain, and the collected details are then dropped. When
 * the chain succeeds, a ResultDispatchTask is posted to the main thread after the map has been
 * filled.
 */
package app.billing;

import app.tasks4.BillingManager;

import android.text.TextUtils;

import app.billing.model.BillingPeriod;
import app.billing.model.PriceInfo;
import app.billing.model.ProductOffers;
import app.billing.model.SkuDetailInfo;
import app.dispatch.ResultDispatchTask;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.util.resource.ResourceCloser;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.applovin.impl.eg_2;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Chains product detail queries one params at a time, collecting every result in
 * productDetailsList. After the last one it builds a SkuDetailInfo for each product and fills
 * the manager's productDetails.
 */
public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final ProgressEffect callback;
    /**
     * Params still to be queried, consumed from the front. The same list object travels along the
     * whole chain.
     */
    public final ArrayList pendingParams;
    public final ArrayList productDetailsList;
    /**
     * Maps a product id to the offer id to prefer when a subscription has several offers.
     */
    public final HashMap preferredOfferIds;
    public final BillingManager manager;

    public ProductDetailsListener(BillingManager manager, ProgressEffect callback, ArrayList productDetailsList, ArrayList pendingParams, HashMap preferredOfferIds) {
        this.manager = manager;
        this.callback = callback;
        this.productDetailsList = productDetailsList;
        this.pendingParams = pendingParams;
        this.preferredOfferIds = preferredOfferIds;
    }

    @Override // com.android.billingclient.api.ProductDetailsResponseListener
    public final void onProductDetailsResponse(BillingResult result, QueryProductDetailsResult detailsResult) {
        Logger2 logger = BillingManager.logger;
        int responseCode = result.getResponseCode();
        ProgressEffect callback = this.callback;
        // Any failed step aborts the whole chain. The callback is informed through eg_2 with code
        // 2 on the main thread, and manager.productDetails is left unchanged.
        if (responseCode != 0) {
            logger.error(ResourceCloser.buildString(responseCode, "responseCode is not OK, is ", ", message:").append(result.getDebugMessage()).toString(), null);
            MainThreadHandler.post(new eg_2(callback, 2));
            return;
        }
        logger.debug("==> call queryProductDetailsAsyncInternal method, productDetailsList :" + detailsResult);
        List<ProductDetails> productDetails = detailsResult.getProductDetailsList();
        ArrayList allDetails = this.productDetailsList;
        allDetails.addAll(productDetails);
        ArrayList pending = this.pendingParams;
        boolean empty = pending.isEmpty();
        BillingManager manager = this.manager;
        HashMap preferredOffers = this.preferredOfferIds;
        if (!empty) {
            // For example, with pending [B, C], B is queried with [C] left, then C with an empty
            // list. Only the response after that reaches the conversion below.
            QueryProductDetailsParams params = (QueryProductDetailsParams) pending.get(0);
            pending.remove(0);
            manager.queryProductDetailsAsyncInternal(params, pending, allDetails, preferredOffers, callback);
            return;
        }
        Iterator it = allDetails.iterator();
        while (it.hasNext()) {
            ProductDetails storeProduct = (ProductDetails) it.next();
            SkuDetailInfo skuInfo = null;
            String productId = storeProduct.getProductId();
            String preferredOfferId = (String) preferredOffers.get(productId);
            // The product type is compared case-insensitively, and every type other than "subs" is
            // treated as a one-time product.
            if (storeProduct.getProductType().equalsIgnoreCase("subs")) {
                List<ProductDetails.SubscriptionOfferDetails> offerDetailsList = storeProduct.getSubscriptionOfferDetails();
                if (!CollectionUtils.isEmpty(offerDetailsList)) {
                    // With a single offer, the preferred offer id is not consulted, and no trial
                    // or promotion data is kept. The first phase with a positive price wins. For
                    // example, phases of a free week followed by 4990000 micros monthly give 4.99
                    // per month.
                    if (offerDetailsList.size() == 1) {
                        ProductDetails.SubscriptionOfferDetails offersMessage = offerDetailsList.get(0);
                        String routeToken = offersMessage.getOfferToken();
                        String offerId = offersMessage.getOfferId();
                        Iterator phases = offersMessage.getPricingPhases().getPricingPhaseList().iterator();
                        while (true) {
                            if (!phases.hasNext()) {
                                break;
                            }
                            ProductDetails.PricingPhase phase = (ProductDetails.PricingPhase) phases.next();
                            if (phase.getPriceAmountMicros() > 0) {
                                // Micros to currency units: 4990000 becomes 4.99.
                                double price = phase.getPriceAmountMicros() / 1E06;
                                PriceInfo channelPriceInfo = new PriceInfo(phase.getPriceCurrencyCode(), price);
                                ProductOffers.OfferInfo offerInfo = new ProductOffers.OfferInfo(routeToken, offerId);
                                skuInfo = new SkuDetailInfo(channelPriceInfo, BillingPeriod.parse(phase.getBillingPeriod()), storeProduct, offerInfo);
                                break;
                            }
                        }
                    } else {
                        // With several offers, an offer is skipped when a preferred id is set and
                        // differs from its offerId, or when it has no offerId. If no offer passes,
                        // skuInfo stays null and the product is not stored.
                        for (ProductDetails.SubscriptionOfferDetails offer : offerDetailsList) {
                            String offerToken = offer.getOfferToken();
                            String offerId = offer.getOfferId();
                            if (!TextUtils.isEmpty(preferredOfferId) && !preferredOfferId.equals(offerId)) {
                                logger.debug("Not prefer id offer id:" + preferredOfferId + ", check next.");
                            } else if (TextUtils.isEmpty(offerId)) {
                                logger.debug("OfferId is null, default offer, find next offer");
                            } else {
                                ProductOffers.OfferInfo offerInfo = new ProductOffers.OfferInfo(offerToken, offerId);
                                logger.debug("==> SubscriptionOfferDetails, BasePlanId:" + offer.getBasePlanId() + "  offerId:" + offerId + " offerToken:" + offerToken);
                                boolean hasTrial = false;
                                boolean hasPromotion = false;
                                BillingPeriod trialPeriodInfo = null;
                                BillingPeriod promotionalPeriod = null;
                                PriceInfo basicPriceInfo = null;
                                BillingPeriod basicPeriodInfo = null;
                                PriceInfo promotionalPriceInfo = null;
                                int promotionalCycles = 0;
                                // Phases are sorted by price and recurrence mode. A free phase
                                // with exactly one cycle is the trial. A paid phase in mode 2
                                // (FINITE_RECURRING) is the promotion, and a paid phase in mode 1
                                // (INFINITE_RECURRING) is the base price. Other phases are
                                // ignored, and a later phase of the same kind overwrites an
                                // earlier one.
                                for (ProductDetails.PricingPhase pricingPhase : offer.getPricingPhases().getPricingPhaseList()) {
                                    if (pricingPhase.getPriceAmountMicros() <= 0) {
                                        if (pricingPhase.getBillingCycleCount() == 1) {
                                            trialPeriodInfo = BillingPeriod.parse(pricingPhase.getBillingPeriod());
                                            hasTrial = true;
                                        }
                                    } else {
                                        double price = pricingPhase.getPriceAmountMicros() / 1E06;
                                        if (pricingPhase.getRecurrenceMode() == 2) {
                                            promotionalPriceInfo = new PriceInfo(pricingPhase.getPriceCurrencyCode(), price);
                                            logger.debug("skuId: " + storeProduct.getProductId() + ", pricingPhase cycle count: " + pricingPhase.getBillingCycleCount() + ", FormattedPrice: " + pricingPhase.getFormattedPrice() + ", BillingPeriod: " + pricingPhase.getBillingPeriod() + ", price: " + price + ", currency: " + pricingPhase.getPriceCurrencyCode());
                                            promotionalPeriod = BillingPeriod.parse(pricingPhase.getBillingPeriod());
                                            promotionalCycles = pricingPhase.getBillingCycleCount();
                                            hasPromotion = true;
                                        } else if (pricingPhase.getRecurrenceMode() == 1) {
                                            basicPriceInfo = new PriceInfo(pricingPhase.getPriceCurrencyCode(), price);
                                            basicPeriodInfo = BillingPeriod.parse(pricingPhase.getBillingPeriod());
                                        }
                                    }
                                }
                                // Without a base price no SkuDetailInfo is built, yet the break
                                // below still ends the search.
                                if (basicPriceInfo == null) {
                                    logger.error("No basic price info", null);
                                } else {
                                    skuInfo = new SkuDetailInfo(basicPriceInfo, basicPeriodInfo, storeProduct, offerInfo, hasTrial, trialPeriodInfo, hasPromotion, promotionalPeriod, promotionalPriceInfo, promotionalCycles);
                                }
                                // The first matching offer decides the result.
                                break;
                            }
                        }
                    }
                }
            } else {
                ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = storeProduct.getOneTimePurchaseOfferDetails();
                if (oneTimeOffer != null) {
                    double price = oneTimeOffer.getPriceAmountMicros() / 1E06;
                    PriceInfo priceInfo = new PriceInfo(oneTimeOffer.getPriceCurrencyCode(), price);
                    // One-time products get a lifetime period of 0 and no offer info. A product
                    // with no one-time offer details is not stored.
                    skuInfo = new SkuDetailInfo(priceInfo, new BillingPeriod(BillingPeriod.PeriodUnit.LIFETIME, 0), storeProduct, null);
                }
            }
            logger.debug("productId: " + productId + ", skuDetailInfo: " + skuInfo);
            if (!TextUtils.isEmpty(productId) && skuInfo != null) {
                // Only put is used here, so entries from earlier loads for products missing from
                // this response stay in the map.
                manager.productDetails.put(productId, skuInfo);
            }
        }
        MainThreadHandler.post(new ResultDispatchTask(1, manager, callback));
    }
}
