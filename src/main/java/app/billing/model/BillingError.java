package app.billing.model;

/**
 * Why a billing query failed.
 */
public enum BillingError {
    MISC,
    SERVICE_UNAVAILABLE,
    BILLING_UNAVAILABLE,
    BILLING_CONNECT_TIMEOUT
}
