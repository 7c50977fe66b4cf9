package pricing;

import android.content.Context;

import java.text.DecimalFormat;
import java.util.Currency;

import billing.Period;
import app.sku.Price;
import billing.Sku;

import one.browser.video.downloader.web.navigation.R;

/**
 * The texts of a SKU row: its period ("1 month"), a price per period ("$4.99 / month") and the
 * first-cycle discount ("$0.99 for the first month").
 */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    /** "12 months", "1 year"; lifetime gives the "Lifetime" text. */
    public static String formatPeriod(Context context, Period period) {
        int res;
        switch (period.unit) {
            case DAY: res = R.plurals.license_period_day; break;
            case WEEK: res = R.plurals.license_period_week; break;
            case MONTH: res = R.plurals.license_period_month; break;
            case YEAR: res = R.plurals.license_period_year; break;
            default: return context.getString(R.string.lifetime);
        }
        return context.getResources().getQuantityString(res, period.value, period.value);
    }

    /** The price for one period: "$4.99 / month"; a single unit drops its count. */
    public static String formatFirstCycle(Context context, Period period, String price) {
        String periodText = formatPeriod(context, period);
        if (period.value == 1) {
            periodText = periodText.replaceFirst("^1\\s*", "");
        }
        return context.getString(R.string.license_price_per_period, price, periodText);
    }

    /** The first-cycle discount of a subscription, null when it has no introductory price. */
    public static String formatDescription(Context context, Sku sku) {
        if (sku.details == null || sku.details.introPrice == null || sku.details.period == null) {
            return null;
        }
        Price intro = sku.details.introPrice;
        String introText = Currency.getInstance(intro.currencyCode).getSymbol()
                + new DecimalFormat("0.00").format(intro.value);
        return context.getString(R.string.license_first_cycle_price, introText,
                formatPeriod(context, sku.details.period));
    }
}
