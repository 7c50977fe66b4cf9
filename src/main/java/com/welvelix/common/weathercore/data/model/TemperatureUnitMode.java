/*
 * Annotation type whose three int constants, implicitly public static final, name the temperature
 * unit choices.
 */
package com.welvelix.common.weathercore.data.model;

public @interface TemperatureUnitMode {
    /**
     * 自动
     */
    int AUTO = 0;
    /**
     * 摄氏度
     */
    int CELSIUS = 1;

    /**
     * 华氏度
     */
    int FAHRENHEIT = 2;
}
