package app.billing.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One licence (purchase) record, as the licence server reports it and as LicenseManager stores it:
 * the record's JSON, kept whole in extra ("is_active", "is_consumable", "is_renewable",
 * "expires_timestamp", "sku_group", ...), with the facts the code asks about read from it.
 */
public final class AdResponse {
    public final JSONObject extra;
    /** The same JSON under the name that the licence screen reads. */
    public final JSONObject data;

    public AdResponse(JSONObject json) {
        this.extra = json;
        this.data = json;
    }

    /** Whether the server reported the purchase as active. */
    public boolean isActive() {
        return extra.optBoolean("is_active");
    }

    /**
     * The kind of licence: 2 for a consumable (one-time) purchase, 1 for a renewable subscription,
     * 0 for neither.
     */
    public int getStatus() {
        if (extra.optBoolean("is_consumable")) {
            return 2;
        }
        if (extra.optBoolean("is_renewable")) {
            return 1;
        }
        return 0;
    }

    /** The kind of licence, under the name that the licence screen reads (1 is a subscription). */
    public int getType() {
        return getStatus();
    }

    /** The sku group the record belongs to, the key LicenseManager stores it under. */
    public String getLoginId() {
        return extra.optString("sku_group", "default");
    }

    /** The sku group, under the name that the licence refresh and purchase check read. */
    public String getSku() {
        return getLoginId();
    }

    /** Whether the server reported the purchase as active, as the purchase check asks it. */
    public boolean isValid() {
        return isActive();
    }

    @Override
    public String toString() {
        return extra.toString();
    }

    /** Builds a record's JSON field by field (billing.LicenseParser), then new AdResponse(json). */
    public static final class Builder {
        public final JSONObject json = new JSONObject();

        public Builder putString(String key, String value) throws JSONException {
            json.put(key, value);
            return this;
        }

        public Builder putBoolean(String key, boolean value) throws JSONException {
            json.put(key, value);
            return this;
        }
    }
}
