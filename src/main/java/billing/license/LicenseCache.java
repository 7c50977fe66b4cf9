/*
 * Reads a group's record from the in-memory map that updateLicense fills, and falls back to the
 * persisted purchase data of LicenseConfigStore when the map has no key for the group.
 * selectLicense picks the one record to store out of several, and updateLicense reports whether
 * anything changed. Every no-argument licence check asks only the "default" group.
 */
package billing.license;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.billing.model.AdResponse;
import app.billing.purchase.LicenseConfigStore;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;

/**
 * Holds the license record of each SKU group, as the license refresh stores it. A group counts
 * as licensed only while its record is active; with no record held, nothing is licensed.
 */
public final class LicenseCache {
    public static final Logger2 logger = new Logger2("LicenseCache");
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built cache.
     */
    private static volatile LicenseCache instance;

    public final Context context = MainThreadHandler.instance;
    public final LicenseRefresher controller = new LicenseRefresher();
    /**
     * Guarded by synchronizing on the map itself; once a group has an entry, its persisted data is
     * no longer read.
     */
    private final Map<String, AdResponse> records = new HashMap<>();

    public static LicenseCache getInstance() {
        if (instance == null) {
            synchronized (LicenseCache.class) {
                if (instance == null) {
                    instance = new LicenseCache();
                }
            }
        }
        return instance;
    }

    /**
     * An active lifetime record (type 2) wins; otherwise the record that expires last.
     */
    @Nullable
    public static AdResponse selectLicense(@Nullable List list) {
        // An empty or null list selects nothing.
        if (list == null || list.isEmpty()) {
            return null;
        }
        AdResponse latest = null;
        for (Object item : list) {
            AdResponse record = (AdResponse) item;
            // An active record of status 2 returns at once, whatever its place in the list.
            if (record.isActive() && record.getStatus() == 2) {
                return record;
            }
            // Active beats inactive; on equal activeness the later expires_timestamp wins, with a
            // missing one read as 0. Example: A inactive expiring at 500, then B active at 100,
            // gives B; C active at 300 then replaces B.
            if (latest == null || (record.isActive() && !latest.isActive())
                    || (record.isActive() == latest.isActive()
                    && latest.extra.optLong("expires_timestamp") < record.extra.optLong("expires_timestamp"))) {
                latest = record;
            }
        }
        return latest;
    }

    /**
     * Stores the record of the group. The record that was active before is kept under
     * previous_active_purchase_data_<group>. Returns whether the stored record changed.
     */
    public static boolean updateLicense(String skuGroup, @Nullable AdResponse record) {
        LicenseCache cache = getInstance();
        AdResponse previous = cache.getLicenseRecord(skuGroup);
        String prevJson = previous == null ? null : previous.extra.toString();
        String newJson = record == null ? null : record.extra.toString();
        logger.debug("updateLicense, skuGroup: " + skuGroup + ", previous: " + prevJson + ", new: " + newJson);
        // Records are compared as JSON text, so a new object with the same content, or null
        // against null, counts as unchanged.
        if (Objects.equals(prevJson, newJson)) {
            return false;
        }
        // The old active record is persisted before the map is overwritten, so it survives the
        // change.
        if (previous != null && previous.isActive()) {
            LicenseConfigStore.configLogger.putString(cache.context, "previous_active_purchase_data_" + skuGroup, prevJson);
        }
        synchronized (cache.records) {
            // Removing the key rather than storing null makes later reads fall back to the
            // persisted purchase data.
            if (record == null) {
                cache.records.remove(skuGroup);
            } else {
                cache.records.put(skuGroup, record);
            }
        }
        return true;
    }

    @Nullable
    public AdResponse getLicenseRecord(String skuGroup) {
        synchronized (records) {
            if (records.containsKey(skuGroup)) {
                return records.get(skuGroup);
            }
        }
        // The parsed record is not cached, so each read parses the persisted text again.
        String data = LicenseConfigStore.getPurchaseData(skuGroup);
        if (data == null) {
            return null;
        }
        try {
            return new AdResponse(new JSONObject(data));
        } catch (JSONException e) {
            logger.error(null, e);
            return null;
        }
    }

    @Nullable
    public AdResponse get(String skuGroup) {
        return getLicenseRecord(skuGroup);
    }

    public boolean isLicensed(@NonNull String skuGroup) {
        AdResponse record = getLicenseRecord(skuGroup);
        return record != null && record.isActive();
    }

    public boolean isLicensed() {
        return isLicensed("default");
    }

    public boolean isPro() {
        return isLicensed("default");
    }

    public boolean isProUser() {
        return isLicensed("default");
    }

    public boolean isPremium() {
        return isLicensed("default");
    }

    public boolean isValid() {
        return isLicensed("default");
    }

    public boolean isProVersion() {
        return isLicensed("default");
    }
}
