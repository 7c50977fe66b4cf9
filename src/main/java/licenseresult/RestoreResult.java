package licenseresult;

/**
 * How restoring a purchase failed: the billing service is not available (BILLING_SERVICE_AVAILABLE,
 * so named by its callers), the user is not logged in or the login is no longer valid, or the
 * restore failed otherwise.
 */
public enum RestoreResult {
    BILLING_SERVICE_AVAILABLE,
    NO_USER_TOKEN,
    USER_TOKEN_INVALID,
    FAILED
}
