/*
 * Relays a billing setup result unchanged to the wrapped SetupCallback: errors go to onError and
 * success goes to onSuccess.
 */
package app.tasks4;

import app.billing.model.BillingError;

import androidx.annotation.NonNull;

public final class ForwardingCallback implements BillingManager.SetupCallback {
   public final BillingManager.SetupCallback delegate;

   public ForwardingCallback(BillingManager.SetupCallback delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void onError(@NonNull BillingError error) {
      this.delegate.onError(error);
   }

   @Override
   public final void onSuccess() {
      this.delegate.onSuccess();
   }
}
