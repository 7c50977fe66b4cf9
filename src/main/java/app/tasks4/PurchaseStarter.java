/*
 * Starts a purchase once billing setup reports back. A setup error goes straight to the billing
 * callback as purchase failure code 3. On success, the delayer, callback, activity, SkuItem and
 * product id are packed into a PurchaseFlowArgs. That object is wrapped, with the GoogleIdProvider
 * instance and the manager's context, in a DeferredTask2 of kind 4, which runs on
 * BackgroundExecutor.executor.
 */
package app.tasks4;

import app.billing.model.BillingError;
import app.sku.SkuItem;
import app.dispatch4.DeferredTask2;
import app.log2.BackgroundExecutor;

import billing.GoogleIdProvider;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

public final class PurchaseStarter implements BillingManager.SetupCallback {
   public final BillingManager presenter;
   public final DelayedRunner delayer;
   public final BillingManager.BillingCallback callback;
   public final Activity activity;
   public final SkuItem purchaseParams;
   public final String productId;

   public PurchaseStarter(BillingManager presenter, DelayedRunner delayer, BillingManager.BillingCallback callback, Activity activity, SkuItem purchaseParams, String productId) {
      this.presenter = presenter;
      this.delayer = delayer;
      this.callback = callback;
      this.activity = activity;
      this.purchaseParams = purchaseParams;
      this.productId = productId;
   }

   @Override
   public final void onError(@NonNull BillingError error) {
      // The BillingError is not inspected, so every setup error reports the same code 3.
      this.callback.onPurchaseFailed(3);
   }

   @Override
   public final void onSuccess() {
      GoogleIdProvider provider = GoogleIdProvider.getInstance();
      Context context = this.presenter.context;
      String productId = this.productId;
      BillingManager.BillingCallback handler = this.callback;
      DelayedRunner delayer = this.delayer;
      Activity activity = this.activity;
      SkuItem purchaseParams = this.purchaseParams;
      PurchaseFlowArgs args = new PurchaseFlowArgs(this, delayer, handler, activity, purchaseParams, productId);
      DeferredTask2 task = new DeferredTask2(provider, context, args, 4);
      // The work goes to the executor and is not run on the calling thread; onSuccess returns
      // before it finishes.
      BackgroundExecutor.executor.execute(task);
   }
}
