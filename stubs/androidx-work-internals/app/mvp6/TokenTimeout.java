// Stand-in for a WorkManager internal that work-runtime 2.8.1 lacks (the time limiter of later
// versions, which stops a work that runs too long), under the name that the program's holder
// app.dispatch4.DispatchRunnable12 gives it: only the launcher whose stopWork that holder calls.
// The program never makes one, so no work is ever stopped through it.
package app.mvp6;

import androidx.work.impl.StartStopToken;

public class TokenTimeout {
    public final Launcher launcher;

    public TokenTimeout(Launcher launcher) {
        this.launcher = launcher;
    }

    /** Stops the work that the token stands for, giving the reason code (3: timeout). */
    public interface Launcher {
        void stopWork(StartStopToken token, int reason);
    }
}
