package app.billing.model;

/**
 * How a licence refresh changed the held licence, as LicenseRefresher reports it.
 */
public enum LicenseChangeType {
    NO_CHANGE,
    DATA_CHANGE,
    UPGRADE,
    DOWNGRADE_LIFE_TIME_TO_FREE,
    DOWNGRADE_SUBS_EXPIRED,
    DOWNGRADE_SUBS_PAUSED,
    DOWNGRADE_OTHER_REASON
}
