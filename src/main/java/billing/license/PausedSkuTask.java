/*
 * Runnable that reports a license change to PlaybackCallback.onLicenseChanged. When it runs, it
 * reads the sku group's current record from LicenseCache and passes that record's sku_id as the
 * paused sku only if its extra JSON has is_paused set; otherwise, or when no record exists, it
 * passes null.
 */
package billing.license;

import org.json.JSONObject;

import app.playback.PlaybackCallback;

import app.billing.model.LicenseChangeType;
import app.billing.model.AdResponse;

public final class PausedSkuTask implements Runnable {
    public final PlaybackCallback callback;
    public final LicenseChangeType changeType;
    public final String skuGroup;

    public PausedSkuTask(String skuGroup, PlaybackCallback callback, LicenseChangeType changeType) {
        this.callback = callback;
        this.skuGroup = skuGroup;
        this.changeType = changeType;
    }

    @Override
    public final void run() {
        PlaybackCallback playbackCallback = this.callback;
        String str = this.skuGroup;
        LicenseChangeType licenseChangeType = this.changeType;
        LicenseCache sessionStates = LicenseCache.getInstance();
        AdResponse record = sessionStates.getLicenseRecord(str);
        String str2 = null;
        if (record != null) {
            JSONObject jSONObject = record.extra;
            if (jSONObject.optBoolean("is_paused")) {
                str2 = jSONObject.optString("sku_id");
            }
        }
        playbackCallback.onLicenseChanged(str, licenseChangeType, str2);
    }
}
