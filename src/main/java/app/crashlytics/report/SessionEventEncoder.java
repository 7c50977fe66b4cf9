/*
 * Writes a SessionEvent into the target by adding eventType, sessionData and applicationInfo in
 * that order, each under a static descriptor named after that field. The shared INSTANCE holds no
 * state, so one object serves every call.
 */
package app.crashlytics.report;

import java.io.IOException;

public final class SessionEventEncoder implements Vc.d_2 {
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();

    @Override
    public final void encode(Object value, Object target) throws IOException {
        SessionEvent sessionEvent = (SessionEvent) value;
        Vc.e_2 encoderContext = (Vc.e_2) target;
        encoderContext.add(EVENT_TYPE, sessionEvent.eventType);
        encoderContext.add(SESSION_DATA, sessionEvent.sessionData);
        encoderContext.add(APPLICATION_INFO, sessionEvent.applicationInfo);
    }

    public static final Vc.c_2 EVENT_TYPE = Vc.c_2.c("eventType");
    public static final Vc.c_2 SESSION_DATA = Vc.c_2.c("sessionData");
    public static final Vc.c_2 APPLICATION_INFO = Vc.c_2.c("applicationInfo");
}
