/*
 * Supplies device identifiers within the limits of DataRestrictions: the user agent is returned
 * only when device info may be sent, and the advertising ID lookup is told whether IFA sending is
 * restricted.
 */
package io.bidmachine;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.models.DataRestrictions;

public class q1_2 implements io.bidmachine.models.DeviceInfo {
    @NonNull
    private final DataRestrictions dataRestrictions;

    public q1_2(@NonNull DataRestrictions dataRestrictions) {
        this.dataRestrictions = dataRestrictions;
    }

    @Override // io.bidmachine.models.DeviceInfo
    @Nullable
    public String getHttpAgent(@NonNull Context context) {
        if (this.dataRestrictions.canSendDeviceInfo()) {
            return UserAgentManager.getUserAgent(context);
        }
        return null;
    }

    @Override // io.bidmachine.models.DeviceInfo
    @Nullable
    public String getIfa(@NonNull Context context) {
        // The flag is negated, so the second argument is true exactly when the IFA may not be
        // sent.
        return AdvertisingDataManager.getAdvertisingId(context, !this.dataRestrictions.canSendIfa());
    }

    @Override // io.bidmachine.models.DeviceInfo
    public boolean isLimitAdTrackingEnabled() {
        // Not gated by dataRestrictions; the value comes straight from AdvertisingDataManager.
        return AdvertisingDataManager.isLimitAdTrackingEnabled();
    }
}
