/*
 * Groups a nullable WindDirectionInfo and a nullable speed object for one wind reading.
 */
package com.welvelix.common.weathercore.data.model;

import androidx.annotation.Nullable;

/**
 * 风向和风力
 *
 */
public class WindInfo {
    /**
     * {@link WindDirectionInfo}
     */
    @Nullable
    private WindDirectionInfo direction;
    /**
     * {@link WindSpeedInfo}
     */
    @Nullable
    private WindSpeedInfo speed;

    /**
     * Null when the payload has no direction, even if speed is present.
     */
    @Nullable
    public WindDirectionInfo getDirection() {
        return direction;
    }

    /**
     * May be null on its own, so callers must null-check each part separately.
     */
    @Nullable
    public WindSpeedInfo getSpeed() {
        return speed;
    }

    public void setDirection(@Nullable WindDirectionInfo direction) {
        this.direction = direction;
    }

    public void setSpeed(@Nullable WindSpeedInfo speed) {
        this.speed = speed;
    }

}
