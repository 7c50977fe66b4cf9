/*
 * Holds a shared logger and a volatile static instance field.
 */
package ads.max;

import app.lifecycle2.Logger2;

public final class MaxReporter {
    public static final Logger2 log = new Logger2("MaxBenchAdRevenueReporter");
    public static volatile MaxReporter instance;
}
