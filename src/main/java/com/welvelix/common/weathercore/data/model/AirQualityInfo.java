/*
 * Carries one air-quality index reading as a Gson-bound bean: three nullable strings for category,
 * name and type, and two ints for categoryValue and value. Only categoryValue is renamed, from
 * category_value; the others bind through Gson's naming policy.
 */
package com.welvelix.common.weathercore.data.model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

/**
 * 空气质量指数
 */
public class AirQualityInfo {
    /**
     * 空气质量指数等级
     */
    @Nullable
    private String category;
    /**
     * 空气质量等级
     */
    @SerializedName("category_value")
    private int categoryValue;
    /**
     * 空气质量名称
     */
    @Nullable
    private String name;
    /**
     * 空气质量指数类型编码
     */
    @Nullable
    private String type;
    /**
     * 空气质量指数值
     */
    private int value;

    @Nullable
    public String getCategory() {
        return category;
    }

    /**
     * Returns 0 when the parsed JSON had no category_value key, because the int field keeps its
     * default; value behaves the same way.
     */
    public int getCategoryValue() {
        return categoryValue;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public void setCategory(@Nullable String category) {
        this.category = category;
    }

    public void setCategoryValue(int categoryValue) {
        this.categoryValue = categoryValue;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
