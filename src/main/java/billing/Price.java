package billing;

/**
 * A SKU's price as the store gives it: the ISO 4217 currency code and the amount.
 */
public final class Price {
    public final String currencyCode;
    public final double amount;

    public Price(String currencyCode, double amount) {
        this.currencyCode = currencyCode;
        this.amount = amount;
    }
}
