/*
 * Handles a purchase query result for BillingManager. If the stored billingClient object has a
 * nonzero a, it logs a warning and posts a DialogRunnable of kind 16 to the listener. Otherwise it
 * posts an InventoryResult built from the received list and the purchases known from before. It
 * then gathers c() from every purchase, owned ones first, whose c has an "acknowledged" value of
 * false, and hands that batch to a DispatchRunnable6 on a new thread.
 */
package app.tasks4;

import app.billing.model.InventoryResult;
import app.compat.DialogRunnable;
import app.dispatch4.ActionRunnable6;
import app.dispatch4.DispatchRunnable6;
import app.log2.MainThreadRunner;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PurchaseUpdateListener implements Q3.j_2 {
   public final BillingManager presenter;
   public final com.android.billingclient.api.a_2 billingClient;
   public final BillingManager.InventoryListener callback;
   public final List purchases;

   public PurchaseUpdateListener(BillingManager presenter, com.android.billingclient.api.a_2 billingClient, BillingManager.InventoryListener callback, List purchases) {
      this.presenter = presenter;
      this.billingClient = billingClient;
      this.callback = callback;
      this.purchases = purchases;
   }

   @Override
   public final void d(com.android.billingclient.api.a_2 result, List list) {
      BillingManager manager = this.presenter;
      com.android.billingclient.api.a_2 billingResult = this.billingClient;
      BillingManager.InventoryListener listener = this.callback;
      // Note that the check reads the a and b of the object given to the constructor, not of the
      // result parameter.
      if (billingResult.a != 0) {
         String message = "response not ok, is: " + billingResult.a + ", " + billingResult.b;
         BillingManager.logger.warn(message);
         MainThreadRunner.post(new DialogRunnable(listener, 16));
      } else {
         List owned = this.purchases;
         InventoryResult inventory = new InventoryResult(list, owned);
         // The inventory is posted before the unacknowledged scan, so the listener gets the result
         // whether or not any purchase still needs work.
         MainThreadRunner.post(new ActionRunnable6(18, listener, inventory));
         // Collect purchases that are not acknowledged yet
         ArrayList unacknowledged = new ArrayList();
         Iterator ownedIterator = owned.iterator();

         while(ownedIterator.hasNext()) {
            Purchase purchase = (Purchase)ownedIterator.next();
            // optBoolean defaults to true, so a purchase whose c has no "acknowledged" key is
            // treated as acknowledged and skipped.
            if (!purchase.c.optBoolean("acknowledged", true)) {
               unacknowledged.add(purchase.c());
            }
         }

         Iterator listIterator = list.iterator();

         while(listIterator.hasNext()) {
            Purchase purchase = (Purchase)listIterator.next();
            if (!purchase.c.optBoolean("acknowledged", true)) {
               unacknowledged.add(purchase.c());
            }
         }

         // A thread is started only when at least one unacknowledged purchase was found; with
         // none, the method ends after posting the inventory.
         if (!unacknowledged.isEmpty()) {
            Thread thread = new Thread(new DispatchRunnable6(9, manager, unacknowledged));
            thread.start();
         }
      }

   }
}
