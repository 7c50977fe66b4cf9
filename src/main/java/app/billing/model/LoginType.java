package app.billing.model;

/**
 * Whether a purchase is checked for an anonymous user or a logged-in one.
 */
public enum LoginType {
    ANONYMOUS,
    LOGIN
}
