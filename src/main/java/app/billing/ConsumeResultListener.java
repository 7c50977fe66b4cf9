/*
 * Reports the result of a consume request on a debug license screen as a long toast, naming the
 * sku on success and the server error message on failure.
 */
package app.billing;

import billing.PurchaseController;

import app.billing.model.AdResponse;

import android.widget.Toast;

import androidx.annotation.NonNull;

import api.error.ServerException;

import com.welvelix.license.ui.activity.LicenseDebugActivity;

public final class ConsumeResultListener implements PurchaseController.PurchaseCallback {
    public final LicenseDebugActivity activity;
    public final String skuId;

    public ConsumeResultListener(LicenseDebugActivity activity, String skuId) {
        this.activity = activity;
        this.skuId = skuId;
    }

    @Override
    public final void onSuccess(@NonNull AdResponse adResponse) {
        // The AdResponse itself is not read; the sku id given at construction is shown instead.
        Toast.makeText(activity.getApplicationContext(), "Consume success, skuId: " + skuId, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onFailure(@NonNull ServerException e) {
        Toast.makeText(activity.getApplicationContext(), "Consume error " + e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
