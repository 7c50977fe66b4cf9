/*
 * Holds the moon data for one day. The phase, rise and set are strings, and the rise and set are
 * also held as epoch numbers under epoch_rise and epoch_set. The string and numeric forms are
 * separate fields with separate setters, so nothing keeps them in step.
 */
package com.welvelix.common.weathercore.data.model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

/**
 * 月亮升降时间
 *
 */
public class MoonTimeInfo {

    /**
     * 月相
     */
    @Nullable
    private String phase;

    /**
     * 月出时间
     */
    @Nullable
    private String rise;

    /**
     * 月落时间
     */
    @Nullable
    private String set;
    /**
     * 月相年龄
     */
    private int age;
    /**
     * 月出时间（时间戳）
     */
    @SerializedName("epoch_rise")
    private long epochRise;
    /**
     * 月落时间（时间戳）
     */
    @SerializedName("epoch_set")
    private long epochSet;

    /**
     * Returns the stored age; 0 when the key is absent.
     */
    public int getAge() {
        return age;
    }

    /**
     * Returns 0 if epoch_rise was missing, which callers cannot tell apart from a real zero
     * timestamp.
     */
    public long getEpochRise() {
        return epochRise;
    }

    public long getEpochSet() {
        return epochSet;
    }

    @Nullable
    public String getPhase() {
        return phase;
    }

    @Nullable
    public String getRise() {
        return rise;
    }

    /**
     * The rise and set strings are never parsed here and may be null.
     */
    @Nullable
    public String getSet() {
        return set;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setEpochRise(long epochRise) {
        this.epochRise = epochRise;
    }

    public void setEpochSet(long epochSet) {
        this.epochSet = epochSet;
    }

    public void setPhase(@Nullable String phase) {
        this.phase = phase;
    }

    public void setRise(@Nullable String rise) {
        this.rise = rise;
    }

    public void setSet(@Nullable String set) {
        this.set = set;
    }
}
