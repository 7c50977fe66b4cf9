/*
 * Supplies the device identifiers the SDK reports, subject to data restrictions. When device info
 * may not be sent, the HTTP agent is withheld entirely. When IFA may not be sent, the advertising
 * ID lookup is told so.
 */
package io.bidmachine;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.models.DataRestrictions;

public final class G_2 implements io.bidmachine.models.DeviceInfo {

    @NonNull
    private final DataRestrictions dataRestrictions;

    public G_2(@NonNull DataRestrictions dataRestrictions) {
        this.dataRestrictions = dataRestrictions;
    }

    @Override
    @Nullable
    public String getHttpAgent(@NonNull Context context) {
        if (dataRestrictions.canSendDeviceInfo()) {
            return UserAgentManager.getUserAgent(context);
        } else {
            return null;
        }
    }

    @Override
    @Nullable
    public String getIfa(@NonNull Context context) {
        // The flag passed is the negation of canSendIfa, so a restriction is signalled as true.
        return AdvertisingDataManager.getAdvertisingId(context, !dataRestrictions.canSendIfa());
    }

    @Override
    public boolean isLimitAdTrackingEnabled() {
        // This value is not gated by dataRestrictions.
        return AdvertisingDataManager.isLimitAdTrackingEnabled();
    }
}
