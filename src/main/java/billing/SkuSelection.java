package billing;

/**
 * Which SKU of the list starts selected (index, -1 for none), and whether rows show their price per
 * reference period (enabled, period).
 */
public final class SkuSelection {
    public int index = -1;
    public boolean enabled;
    public Period.Unit period = Period.Unit.MONTH;
}
