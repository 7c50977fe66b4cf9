package licenseresult;

/**
 * Why the store's billing could not serve the upgrade screen: the billing service is not
 * available, or the prices could not be loaded.
 */
public enum BillingStatus {
    BILLING_SERVICE_UNAVAILABLE,
    PRICE_LOAD_FAILED
}
