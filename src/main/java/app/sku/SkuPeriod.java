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
