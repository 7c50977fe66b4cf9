/*
 * Reports the result of a debug consume request as a long toast: on success it names the SKU given
 * at construction, on error it shows the exception message.
 */
package license.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.welvelix.license.ui.activity.LicenseDebugActivity;

import app.billing.purchase.LicenseApi;
import errors.LicenseException;
import purchases.LicenseRecord;

public final class LicenseDebugConsumeListener implements LicenseApi.ConsumeCallback {
    public final LicenseDebugActivity activity;
    public final String skuId;

    public LicenseDebugConsumeListener(LicenseDebugActivity activity, String skuId) {
        this.activity = activity;
        this.skuId = skuId;
    }

    @Override
    public final void onSuccess(@NonNull LicenseRecord record) {
        // Toasts use the application context rather than the activity itself.
        Context context = this.activity.getApplicationContext();
        Toast.makeText(context, "Consume success, skuId: " + this.skuId, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onError(@NonNull LicenseException exception) {
        Context context = this.activity.getApplicationContext();
        // A null message is concatenated as the text "null", giving "Consume error null".
        Toast.makeText(context, "Consume error " + exception.getMessage(), Toast.LENGTH_LONG).show();
    }
}
