package codes;

/**
 * Turns a value of the price chart into the text that its marker shows.
 */
public interface PriceFormatter {
    String format(float value);
}
