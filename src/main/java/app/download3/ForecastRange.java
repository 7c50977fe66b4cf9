/*
 * Holds a code fixed at construction, plus a mutable minimum and maximum.
 */
package app.download3;

public final class ForecastRange {

    public final String code;
    public int minValue;
    public int maxValue;


    // 构造函数
    public ForecastRange(String forecastDate) {
        this.code = forecastDate;
    }
}
