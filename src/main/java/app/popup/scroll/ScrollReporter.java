package app.popup.scroll;

/**
 * Records that its init has been reported; app.dispatch4.DispatchRunnable4 (code 9) calls
 * {@link #reportedInit} under the crash shield.
 */
public final class ScrollReporter {
    public boolean initReported;

    public void reportedInit() {
        initReported = true;
    }
}
