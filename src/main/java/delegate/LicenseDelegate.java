package delegate;

/**
 * What the app may set in LicenseHolder.delegate to take part in the licence sku checks; with none
 * set, LicenseRefresher.hasSku goes by the purchase's product ids alone.
 */
public interface LicenseDelegate {
}
