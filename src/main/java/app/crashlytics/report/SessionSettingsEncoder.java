/*
 * Writes a DataCollectionConfig into the target as three named fields: performance, crashlytics
 * and sessionSamplingRate, each under a static descriptor of the same name. A value of any other
 * type fails the cast with ClassCastException. INSTANCE holds no state and can be shared.
 */
package app.crashlytics.report;

import java.io.IOException;

public final class SessionSettingsEncoder implements Vc.d_2 {
    public static final SessionSettingsEncoder INSTANCE = new SessionSettingsEncoder();

    @Override
    public final void encode(Object value, Object target) throws IOException {
        DataCollectionConfig config = (DataCollectionConfig) value;
        Vc.e_2 encoderContext = (Vc.e_2) target;
        encoderContext.add(PERFORMANCE, config.performance);
        encoderContext.add(CRASHLYTICS, config.crashlytics);
        encoderContext.add(SESSION_SAMPLING_RATE, config.sessionSamplingRate);
    }

    public static final Vc.c_2 PERFORMANCE = Vc.c_2.c("performance");
    public static final Vc.c_2 CRASHLYTICS = Vc.c_2.c("crashlytics");
    public static final Vc.c_2 SESSION_SAMPLING_RATE = Vc.c_2.c("sessionSamplingRate");
}
