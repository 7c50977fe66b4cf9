package com.welvelix.common.weathercore.data.model;

import androidx.annotation.Nullable;

/**
 * Response of the daily forecast request: a code, the daily weather data and a message.
 *
 */
public class DailyWeatherResponseInfo {
    /**
     * code, data and msg are set independently. data may be null whatever code holds, so callers
     * check it before use.
     */
    private int code;
    @Nullable
    private DailyWeatherInfo data;
    @Nullable
    private String msg;

    public int getCode() {
        return code;
    }

    @Nullable
    public DailyWeatherInfo getData() {
        return data;
    }

    @Nullable
    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(@Nullable DailyWeatherInfo data) {
        this.data = data;
    }

    public void setMsg(@Nullable String msg) {
        this.msg = msg;
    }
}
