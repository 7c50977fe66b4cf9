package licenseutil;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store's page where a subscription of this app is managed (resumed, renewed, cancelled).
 */
public final class SubscriptionIntentBuilder {
    private SubscriptionIntentBuilder() {
    }

    public static Intent build(String subscriptionId, String packageName) {
        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions").buildUpon()
                .appendQueryParameter("sku", subscriptionId)
                .appendQueryParameter("package", packageName)
                .build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
