// Stand-in for a Firebase Crashlytics internal (a crash report with its session id and file), which no
// reachable registry serves, under the name that the program's holders give it. No report is ever
// made, so none is ever handed to them.
package crashreport;

import java.io.File;

public final class PendingReport {
    private final String sessionId;
    private final File reportFile;

    public PendingReport(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The report is known by its session id. */
    public String getReportId() {
        return sessionId;
    }

    public File getReportFile() {
        return reportFile;
    }
}
