/*
 * Envelope for a combined weather reply: an int code, a nullable message and a nullable
 * CombinedWeatherInfo payload. No key is renamed, so Gson binds all three through field names
 * alone; data may be null, so check it before reading.
 */
package com.welvelix.common.weathercore.data.model;

import androidx.annotation.Nullable;

public class CombinedWeatherResponseInfo {
    private int code;
    @Nullable
    private CombinedWeatherInfo data;
    @Nullable
    private String msg;

    public int getCode() {
        return code;
    }

    @Nullable
    public CombinedWeatherInfo getData() {
        return data;
    }

    @Nullable
    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(@Nullable CombinedWeatherInfo data) {
        this.data = data;
    }

    public void setMsg(@Nullable String msg) {
        this.msg = msg;
    }
}
