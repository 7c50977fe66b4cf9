/*
 * Once billing setup succeeds, turns a list of BillingProducts into product-detail queries.
 * Products of type 1 are handled as subscriptions and tagged "subs"; all others are tagged
 * "inapp". Any non-empty offer id is recorded against its product id. At most two queries are
 * built, subscriptions first, and the first one is handed to BillingManager.queryProductDetails
 * along with the remaining queries, a shared empty details list, the offers map and the callback.
 * With no products at all, the callback is instead reached through a MainThreadTask of kind 16.
 */
package app.tasks4;

import app.billing.listener.BillingErrorListener;
import app.billing.model.BillingError;
import app.billing.model.BillingProduct;
import app.billing.model.SubscriptionProduct;
import app.dispatch4.MainThreadTask;
import app.log2.MainThreadRunner;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ProductQueryCallback implements BillingManager.SetupCallback {
   public final BillingManager owner;
   public final List purchases;
   public final BillingManager.ProductsCallback callback;

   /**
    * The callback arrives as a Logger3 but is stored as a ProductsCallback; onError and the empty
    * case cast it back to Logger3.
    */
   public ProductQueryCallback(BillingManager owner, ArrayList purchases, Logger3 callback) {
      this.owner = owner;
      this.purchases = purchases;
      this.callback = callback;
   }

   @Override
   public final void onError(@NonNull BillingError error) {
      ((BillingErrorListener) ((Logger3) this.callback).handler).onError(error);
   }

   @Override
   public final void onSuccess() {
      BillingManager manager = this.owner;
      HashMap<String, String> offers = new HashMap<>();
      ArrayList subsProducts = new ArrayList();
      ArrayList inAppProducts = new ArrayList();
      Iterator iterator = this.purchases.iterator();

      while(iterator.hasNext()) {
         BillingProduct product = (BillingProduct)iterator.next();
         int type = product.getType();
         String productId = product.productId;
         if (type == 1) {
            SubscriptionProduct subscription = (SubscriptionProduct)product;
            Q3.l_2.b_2.a_2 productBuilder = new Q3.l_2.b_2.a_2();
            productBuilder.a = subscription.productId;
            productBuilder.b = "subs";
            subsProducts.add(productBuilder.a());
            String offerId = subscription.offerId;
            // Only subscriptions can add an offer. For example, a subscription with a non-empty
            // offerId adds one entry keyed by its productId, while a null or empty offerId adds
            // nothing.
            if (!TextUtils.isEmpty(offerId)) {
               offers.put(productId, offerId);
            }
         } else {
            Q3.l_2.b_2.a_2 productBuilder = new Q3.l_2.b_2.a_2();
            productBuilder.a = productId;
            productBuilder.b = "inapp";
            inAppProducts.add(productBuilder.a());
         }
      }

      ArrayList queries = new ArrayList();
      // Each product kind gets its own query, and only if it has at least one product, so queries
      // ends up with 0, 1 or 2 entries.
      if (!subsProducts.isEmpty()) {
         Q3.l_2.a_2 paramsBuilder = new Q3.l_2.a_2();
         paramsBuilder.a(subsProducts);
         if (paramsBuilder.a == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
         }

         queries.add(new Q3.l_2(paramsBuilder));
      }

      if (!inAppProducts.isEmpty()) {
         Q3.l_2.a_2 paramsBuilder = new Q3.l_2.a_2();
         paramsBuilder.a(inAppProducts);
         if (paramsBuilder.a == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
         }

         queries.add(new Q3.l_2(paramsBuilder));
      }

      ArrayList<Q3.h_2> details = new ArrayList<>();
      BillingManager.ProductsCallback callback = this.callback;
      if (!queries.isEmpty()) {
         // For example, with both kinds present, first is the subscription query and remaining
         // holds only the in-app query; with one kind, remaining is empty.
         ArrayList remaining = new ArrayList(queries);
         if (!remaining.isEmpty()) {
            Q3.l_2 first = (Q3.l_2) remaining.get(0);
            remaining.remove(0);
            manager.queryProductDetails(first, remaining, details, offers, callback);
         }
      } else {
         MainThreadRunner.post(new MainThreadTask((Logger3) callback, 16));
      }

   }
}
