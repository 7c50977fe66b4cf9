/*
 * Bundles every value PurchaseStarter holds, plus a reference to the starter itself.
 * PurchaseStarter.onSuccess creates one and passes it, with the GoogleIdProvider and context, into
 * a DeferredTask2 of kind 4.
 */
package app.tasks4;

import app.sku.SkuItem;

import android.app.Activity;

import billing.GoogleIdProvider;

/**
 * Carries PurchaseStarter's request to the GoogleIdProvider work.
 */
public final class PurchaseFlowArgs implements GoogleIdProvider.IdCallback {
   public final PurchaseStarter starter;
   public final DelayedRunner delayer;
   public final BillingManager.BillingCallback callback;
   public final Activity activity;
   public final SkuItem purchaseParams;
   public final String productId;

   public PurchaseFlowArgs(PurchaseStarter starter, DelayedRunner delayer, BillingManager.BillingCallback callback, Activity activity, SkuItem purchaseParams, String productId) {
      this.starter = starter;
      this.delayer = delayer;
      this.callback = callback;
      this.activity = activity;
      this.purchaseParams = purchaseParams;
      this.productId = productId;
   }
}
