package billingtext;

import android.content.Context;

import java.text.DecimalFormat;
import java.util.Currency;

import billing.Sku;
import pricing.PriceFormatter;

import one.browser.video.downloader.web.navigation.R;

/**
 * The offer and tips texts under the licence screen's purchase button, for the selected SKU.
 */
public final class SkuTextHelper {
    private SkuTextHelper() {
    }

    /** "Save 72% today" for a discounted SKU; null without a discount. */
    public static String getDiscountOfferText(Context context, Sku sku) {
        if (sku.discount <= 0.009 || sku.discount >= 1) {
            return null;
        }
        return context.getString(R.string.license_discount_offer, Math.round(sku.discount * 100));
    }

    /** How the SKU is paid: free trial then renewal, renewal, or a one-time payment. */
    public static String getPurchaseTipsText(Context context, Sku sku) {
        if (sku.details == null || sku.details.price == null) {
            return null;
        }
        if (!sku.isSubscription() || sku.details.period == null) {
            return context.getString(R.string.license_lifetime_tips);
        }
        String price = Currency.getInstance(sku.details.price.currencyCode).getSymbol()
                + new DecimalFormat("0.00").format(sku.details.price.value);
        String period = PriceFormatter.formatPeriod(context, sku.details.period);
        if (sku.hasFreeTrial()) {
            return context.getString(R.string.license_free_trial_tips, sku.details.freeTrialDays, price, period);
        }
        return context.getString(R.string.license_subscription_tips, price, period);
    }
}
