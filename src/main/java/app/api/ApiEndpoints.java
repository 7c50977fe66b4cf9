package app.api;

import app.lifecycle2.Logger2;

/**
 * Where the vault's account calls (app.vault.files.EmailVerifier) go: the base address of the
 * store's API, the logger those calls write to, and the flag a successful send reports. The base
 * is the one app.lock.EmailVerifyClient names for the same captcha endpoints.
 */
public final class ApiEndpoints {
    public static final Logger2 client = new Logger2("ApiEndpoints");

    private ApiEndpoints() {
    }

    public static String getBaseUrl() {
        return "https://store.example/api/v2";
    }

    /** The outcome of a call: enabled once the server answered "success". */
    public static final class Flag {
        public boolean enabled;
    }
}
