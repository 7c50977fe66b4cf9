package app.sku;

/** A product's price: the currency code and the amount in currency units (4.99, not micros). */
public final class Price {
    public final String currencyCode;
    public final double value;

    public Price(String currencyCode, double value) {
        this.currencyCode = currencyCode;
        this.value = value;
    }
}
