/*
 * Serves two unrelated jobs, so its five Object fields are cast differently in each. In
 * onProductDetailsResponse the fields hold the billing manager, the product callback, an
 * accumulating product-details list, the products still to query and a map from product id to
 * preferred offer id. Each response then does one of three things: it reports failure, it starts
 * the next query through queryNextProduct, or, once none remain, it turns every collected product
 * into a SkuItem in billingManager.productDetails and posts completion to the main thread. In
 * onConfirm the same fields hold a file operation, a checkbox, a target path and two lists for a
 * replace confirmation.
 */
package app.callbacks2;

import android.text.TextUtils;
import android.widget.CheckBox;

import dialogs.AlertDialog2;
import app.body.ResponseBody;
import app.cloudsync.FileOperation;
import app.dispatch4.DispatchRunnable5;
import app.dispatch4.TaskRunnable5;
import app.http.HttpClient;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.sku.Price;
import app.sku.SkuItem;
import app.sku.SkuOffers;
import app.sku.SkuPeriod;
import app.tasks4.BillingManager;

import com.android.billingclient.api.BillingResult;
import com.jalnolin.activities.FileExplorerMainActivity;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BillingCallback implements AlertDialog2.OnConfirmListener {
    public final Object billingManager;
    public final Object target;
    public final Object productList;
    public final List pendingProducts;
    public final Object productMap;

    public BillingCallback(Object object, Object object2, Object object3, List list, Object object4) {
        this.billingManager = object;
        this.target = object2;
        this.productList = object3;
        this.pendingProducts = list;
        this.productMap = object4;
    }

    public void onProductDetailsResponse(BillingResult billingResult, ArrayList productDetailsList) {
        BillingManager billingManager = (BillingManager) this.billingManager;
        billingManager.getClass();
        int responseCode = billingResult.getResponseCode();
        Logger2 billingLogger = BillingManager.logger;

        BillingManager.ProductCallback productCallback = (BillingManager.ProductCallback) this.target;
        // Any nonzero response code counts as failure. The error is logged and the callback is
        // notified on the main thread, and products gathered by earlier queries in the chain are
        // never turned into SkuItems.
        if (responseCode != 0) {
            StringBuilder sb = new StringBuilder("responseCode is not OK, is ");
            sb.append(responseCode);
            sb.append(", message:");
            sb.append(billingResult.getDebugMessage());
            billingLogger.error(sb.toString(), null);
            MainThreadRunner.post(new DispatchRunnable5(productCallback, 11));
            return;
        }
        StringBuilder sb2 = new StringBuilder("==> call queryProductDetailsAsyncInternal method, productDetailsList :");
        sb2.append(productDetailsList);
        billingLogger.debug(sb2.toString());
        List<Q3.h_2> allProductDetails = (List) this.productList;
        // Results accumulate in the shared list across the whole chain of queries, so the final
        // pass sees the products returned by each query.
        allProductDetails.addAll(productDetailsList);

        List followingProducts = this.pendingProducts;
        boolean isEmpty = followingProducts.isEmpty();
        Map skuOffersMap = (Map) this.productMap;
        // Queries run one at a time: the head of the pending list is removed and passed to
        // queryNextProduct with the rest and the accumulated results. For example, with pending
        // [B, C], B is queried and [C] is passed on.
        if (!isEmpty) {
            Q3.l_2 nextProduct = (Q3.l_2) followingProducts.get(0);
            followingProducts.remove(0);
            billingManager.queryNextProduct(nextProduct, followingProducts, allProductDetails, skuOffersMap, productCallback);
            return;
        }
        for (Q3.h_2 productDetails : allProductDetails) {
            String productId = productDetails.c;
            // Preferred offer id for this product; null or empty means there is no preference.
            String skuOfferId = (String) skuOffersMap.get(productId);
            SkuItem skuItem = null;

            // Products of type subs are priced from their subscription offers; every other type
            // uses the one-time offer details.
            if (productDetails.d.equalsIgnoreCase("subs")) {
                List subscriptionOfferDetails = productDetails.h;
                if (!CollectionUtils.isEmpty(subscriptionOfferDetails)) {
                    // With exactly one offer, the preference map is ignored and the first pricing
                    // phase with a positive price sets the item. A product whose phases are all
                    // free gets no item.
                    if (subscriptionOfferDetails.size() == 1) {
                        Q3.h_2.d_2 offerDetails = (Q3.h_2.d_2) subscriptionOfferDetails.get(0);
                        String offerToken = offerDetails.c;
                        Iterator phaseIterator = offerDetails.d.a.iterator();
                        while (phaseIterator.hasNext()) {
                            Q3.h_2.b_2 phase = (Q3.h_2.b_2) phaseIterator.next();
                            long priceMicros = phase.b;
                            if (priceMicros > 0L) {
                                // Converts micros to currency units, for example 4990000 micros
                                // gives 4.99.
                                double price = priceMicros / 1000000.0;
                                skuItem = new SkuItem(new Price(phase.c, price), SkuPeriod.fromBillingPeriod(phase.d), productDetails, new SkuOffers.SkuOffer(offerToken, offerDetails.b));
                                break;
                            }
                        }
                    } else {
                        // Only set inside the chosen offer's phase loop, and skipped offers never
                        // reach that loop, so it reflects just the offer that is used.
                        boolean hasFreeTrial = false;
                        Iterator offerIterator = subscriptionOfferDetails.iterator();
                        while (offerIterator.hasNext()) {
                            Q3.h_2.d_2 offerDetails = (Q3.h_2.d_2) offerIterator.next();
                            String offerToken = offerDetails.c;
                            boolean noOfferIdFilter = TextUtils.isEmpty(skuOfferId);
                            String curOfferId = offerDetails.b;
                            // When a preferred id exists, offers with any other id, including ones
                            // with no id, are skipped. Example: a preferred id of intro with
                            // offers [no id, intro] skips the first offer and prices the second.
                            if (!noOfferIdFilter && !skuOfferId.equals(curOfferId)) {
                                billingLogger.debug("Not prefer id offer id:" + skuOfferId + ", check next.");
                            } else {
                                // Without a preference, offers with an empty id are skipped, so
                                // the first offer carrying an id is used.
                                if (TextUtils.isEmpty(curOfferId)) {
                                    billingLogger.debug("OfferId is null, default offer, find next offer");
                                } else {
                                    Price basicPrice = null;
                                    SkuPeriod basicPeriod = null;
                                    SkuPeriod trialPeriod = null;
                                    SkuPeriod promoPeriod = null;
                                    Price promoPrice = null;
                                    int promoCycle = 0;
                                    boolean hasPromo = false;
                                    SkuOffers.SkuOffer skuOffer = new SkuOffers.SkuOffer(offerToken, curOfferId);
                                    StringBuilder logSb = new StringBuilder("==> SubscriptionOfferDetails, BasePlanId:");
                                    HttpClient.appendOfferInfo(logSb, offerDetails.a, "  offerId:", curOfferId, " offerToken:");
                                    ResponseBody.appendAndReport(logSb, offerToken, billingLogger);
                                    Iterator pricingPhaseIterator = offerDetails.d.a.iterator();
                                    while (pricingPhaseIterator.hasNext()) {
                                        Q3.h_2.b_2 pricingPhase = (Q3.h_2.b_2) pricingPhaseIterator.next();
                                        long priceMicros = pricingPhase.b;
                                        int cycleCount = pricingPhase.e;
                                        String billingPeriod = pricingPhase.d;
                                        // A positive price with recurrence mode 2 is the
                                        // promotional price and with mode 1 the basic price. A
                                        // free phase counts as a trial only when its cycle count
                                        // is 1. A later phase of the same kind overwrites an
                                        // earlier one. Example: phases [0 micros, cycle count 1]
                                        // then [4990000 micros, mode 1] give a trial and a basic
                                        // price of 4.99.
                                        if (priceMicros > 0L) {
                                            double price = priceMicros / 1000000.0;
                                            String currencyCode = pricingPhase.c;
                                            int recurrenceMode = pricingPhase.f;
                                            if (recurrenceMode == 2) {
                                                promoPrice = new Price(currencyCode, price);
                                                billingLogger.debug("skuId: " + productDetails.c + ", pricingPhase cycle count: " + cycleCount + ", FormattedPrice: " + pricingPhase.a + ", BillingPeriod: " + billingPeriod);
                                                promoPeriod = SkuPeriod.fromBillingPeriod(billingPeriod);
                                                promoCycle = cycleCount;
                                                hasPromo = true;
                                            } else if (recurrenceMode == 1) {
                                                basicPrice = new Price(currencyCode, price);
                                                basicPeriod = SkuPeriod.fromBillingPeriod(billingPeriod);
                                            }
                                        } else if (cycleCount == 1) {
                                            trialPeriod = SkuPeriod.fromBillingPeriod(billingPeriod);
                                            hasFreeTrial = true;
                                        }
                                    }
                                    // An offer without a mode 1 basic price ends the offer search
                                    // for this product, leaving it without an item even if later
                                    // offers would match.
                                    if (basicPrice == null) {
                                        billingLogger.error("No basic price info", null);
                                        break;
                                    }
                                    skuItem = new SkuItem(basicPrice, basicPeriod, productDetails, skuOffer, hasFreeTrial, trialPeriod, hasPromo, promoPeriod, promoPrice, promoCycle);
                                    // Only the first matching offer is used
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                Q3.h_2.a_2 iapOfferDetails = productDetails.a();
                // Products with no one-time offer details get no item. The others become a
                // lifetime item with period count 0 and no offer.
                if (iapOfferDetails != null) {
                    double price = iapOfferDetails.a / 1000000.0;
                    skuItem = new SkuItem(new Price(iapOfferDetails.b, price), new SkuPeriod(SkuPeriod.PeriodType.LIFETIME, 0), productDetails, null);
                }
            }
            // An item is stored only under a non-empty product id.
            if (!TextUtils.isEmpty(productId) && skuItem != null) {
                billingManager.productDetails.put(productId, skuItem);
            }
        }

        // Completion is posted to the main thread only after every collected product has been
        // processed.
        MainThreadRunner.post(new TaskRunnable5(18, billingManager, productCallback));
    }

    @Override
    public void onConfirm(AlertDialog2 alertDialog2) {
        Logger2 logger2 = FileExplorerMainActivity.logger;
        // Checking the box switches the operation's conflict policy to REPLACE before the replace
        // runs. An unchecked box leaves whatever policy the operation already had.
        boolean checked = ((CheckBox) this.target).isChecked();
        FileOperation fileOp = (FileOperation) this.billingManager;
        if (checked) {
            fileOp.conflictPolicy = FileOperation.ConflictPolicy.REPLACE;
        }
        // The fields are reinterpreted here: productList is the target path, and pendingProducts
        // and productMap are the two lists handed to performReplace.
        fileOp.performReplace((String) this.productList, (ArrayList) this.pendingProducts, (ArrayList) this.productMap);
    }
}
