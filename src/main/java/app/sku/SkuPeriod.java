package app.sku;

/**
 * How long a product lasts: a unit and a count, from the store's ISO 8601 billing period ("P1W",
 * "P1M", "P3M", "P1Y"), or LIFETIME for a one-time item.
 */
public final class SkuPeriod {
    public enum PeriodType {
        DAY, WEEK, MONTH, YEAR, LIFETIME
    }

    public final PeriodType type;
    public final int count;

    public SkuPeriod(PeriodType type, int count) {
        this.type = type;
        this.count = count;
    }

    /** The period's length in days: a week is 7, a month 30 and a year 365 days. */
    public int dayCount() {
        switch (type) {
            case WEEK:
                return count * 7;
            case MONTH:
                return count * 30;
            case YEAR:
                return count * 365;
            case LIFETIME:
                return Integer.MAX_VALUE;
            default:
                return count;
        }
    }

    /**
     * "P1M" gives one MONTH and "P3D" three DAYs; a period that isn't one count and one unit gives
     * null.
     */
    public static SkuPeriod fromBillingPeriod(String billingPeriod) {
        if (billingPeriod == null || billingPeriod.length() < 3 || billingPeriod.charAt(0) != 'P') {
            return null;
        }
        PeriodType type;
        switch (billingPeriod.charAt(billingPeriod.length() - 1)) {
            case 'D':
                type = PeriodType.DAY;
                break;
            case 'W':
                type = PeriodType.WEEK;
                break;
            case 'M':
                type = PeriodType.MONTH;
                break;
            case 'Y':
                type = PeriodType.YEAR;
                break;
            default:
                return null;
        }
        try {
            return new SkuPeriod(type, Integer.parseInt(billingPeriod.substring(1, billingPeriod.length() - 1)));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
