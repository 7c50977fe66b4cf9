package billing;

import app.sku.Price;

/**
 * The store's details of a SKU: its price, its billing period (null for a one-time item), the
 * introductory price of the first cycle (null when there is none) and the free-trial days.
 */
public final class PriceInfo {
    public Price price;
    public Period period;
    public Price introPrice;
    public int freeTrialDays;
}
