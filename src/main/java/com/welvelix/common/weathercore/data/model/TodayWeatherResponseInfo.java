/*
 * Wraps the reply for today's weather as a status code, an optional TodayWeatherInfo payload and
 * an optional message. Gson fills them from the keys code, data and msg.
 */
package com.welvelix.common.weathercore.data.model;

import androidx.annotation.Nullable;

/**
 * 今日天气返回信息
 *
 */
public class TodayWeatherResponseInfo {
    /**
     * Defaults to 0 if the key is absent; no value is interpreted here.
     */
    private int code;
    @Nullable
    private TodayWeatherInfo data;
    @Nullable
    private String msg;

    public int getCode() {
        return code;
    }

    /**
     * Null when the payload is missing; callers must check before reading it.
     */
    @Nullable
    public TodayWeatherInfo getData() {
        return data;
    }

    @Nullable
    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(@Nullable TodayWeatherInfo data) {
        this.data = data;
    }

    public void setMsg(@Nullable String msg) {
        this.msg = msg;
    }
}
