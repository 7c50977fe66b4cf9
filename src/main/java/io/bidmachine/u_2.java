package io.bidmachine;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;

import crashlog.CrashLogger;
import crashreport.PendingReport;

public final class u_2 implements Executable, Continuation {
    /**
     * The SDK's mapping of a load error, under its lost name (app.dispatch.ActionDispatcher calls it);
     * no ad SDK runs here, so there is nothing to map.
     */
    public static Object b(io.bidmachine.utils.BMError error) {
        return null;
    }

    /**
     * The SDK's mapping of a tracking event type, under its lost name (app.dialog.click.ActionDispatcher
     * calls it); no ad SDK runs here, so there is nothing to map.
     */
    public static Object a(TrackEventType type) {
        return null;
    }

    @Override // io.bidmachine.Executable
    public void execute(Object obj) {
        ((AdProcessCallback) obj).processFinished();
    }

    /**
     * Returns TRUE whenever the report was enqueued, even if its file could not be deleted. That
     * case only logs a warning.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        if (task.isSuccessful()) {
            PendingReport report = (PendingReport) task.getResult();
            String reportId = report.getReportId();
            CrashLogger.INSTANCE.debug("Crashlytics report successfully enqueued to DataTransport: " + reportId);
            File reportFile = report.getReportFile();
            if (reportFile.delete()) {
                CrashLogger.INSTANCE.debug("Deleted report file: " + reportFile.getPath());
            } else {
                CrashLogger.INSTANCE.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            return Boolean.TRUE;
        }
        // On failure the report file is left in place, and the task's exception is passed to the
        // log.
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return Boolean.FALSE;
    }
}
