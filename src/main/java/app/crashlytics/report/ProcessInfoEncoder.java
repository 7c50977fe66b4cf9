/*
 * Writes a ProcessInfo into the encoder target given as the second argument, adding processName,
 * pid, importance and defaultProcess in that order, each under the static descriptor built from
 * the same field name. INSTANCE is the one shared encoder and keeps no state between calls.
 */
package app.crashlytics.report;

import java.io.IOException;

public final class ProcessInfoEncoder implements Vc.d_2 {
    public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();

    @Override
    public final void encode(Object value, Object target) throws IOException {
        ProcessInfo processInfo = (ProcessInfo) value;
        Vc.e_2 encoderContext = (Vc.e_2) target;
        encoderContext.add(PROCESS_NAME, processInfo.processName);
        encoderContext.add(PID, processInfo.pid);
        encoderContext.add(IMPORTANCE, processInfo.importance);
        encoderContext.add(DEFAULT_PROCESS, processInfo.defaultProcess);
    }

    public static final Vc.c_2 PROCESS_NAME = Vc.c_2.c("processName");
    public static final Vc.c_2 PID = Vc.c_2.c("pid");
    public static final Vc.c_2 IMPORTANCE = Vc.c_2.c("importance");
    public static final Vc.c_2 DEFAULT_PROCESS = Vc.c_2.c("defaultProcess");
}
