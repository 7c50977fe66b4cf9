/*
 * Wraps the real-time weather reply as a status code, an optional payload and an optional message.
 * Gson binds the keys code, data and msg by field name.
 */
package com.welvelix.common.weathercore.data.model;

import androidx.annotation.Nullable;

/**
 * 实时天气返回信息
 *
 */
public class RealTimeWeatherResponseInfo {
    /**
     * Stored as sent; this class gives no code any meaning.
     */
    private int code;
    @Nullable
    private RealTimeWeatherInfo data;
    @Nullable
    private String msg;

    public int getCode() {
        return code;
    }

    /**
     * Null when the reply carries no data, so check it before use whatever the code is.
     */
    @Nullable
    public RealTimeWeatherInfo getData() {
        return data;
    }

    @Nullable
    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(@Nullable RealTimeWeatherInfo data) {
        this.data = data;
    }

    public void setMsg(@Nullable String msg) {
        this.msg = msg;
    }
}
