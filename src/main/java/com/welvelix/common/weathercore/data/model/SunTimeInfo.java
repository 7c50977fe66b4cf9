/*
 * Carries sunrise and sunset both as strings and as long epoch values, which Gson fills from the
 * rise, set, epoch_rise and epoch_set keys.
 */
package com.welvelix.common.weathercore.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SunTimeInfo {
    /**
     * Stays null when the JSON has no rise key and the setter has not been called.
     */
    @Nullable
    private String rise;

    @Nullable
    private String set;

    /**
     * Left at 0 when epoch_rise is absent, so callers cannot tell a missing time from a real 0.
     */
    @SerializedName("epoch_rise")
    private long epochRise;

    @SerializedName("epoch_set")
    private long epochSet;

    @Nullable
    public String getRise() {
        return rise;
    }

    @Nullable
    public String getSet() {
        return set;
    }

    public long getEpochRise() {
        return epochRise;
    }

    public long getEpochSet() {
        return epochSet;
    }

    public void setRise(@NonNull String rise) {
        this.rise = rise;
    }

    public void setSet(@NonNull String set) {
        this.set = set;
    }

    public void setEpochRise(long epochRise) {
        this.epochRise = epochRise;
    }

    public void setEpochSet(long epochSet) {
        this.epochSet = epochSet;
    }
}
