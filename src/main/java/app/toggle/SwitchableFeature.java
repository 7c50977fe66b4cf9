/*
 * Handles a feature-settings result in a way chosen by mode. In mode 1 it sets the tracking flag,
 * shielded by CrashGuard. In every other mode it installs one crash-reporting uncaught-exception
 * handler. If CrashShield is on, it then queues stored shield reports as one Graph batch and turns
 * CrashGuard on. The class also converts a TrackGroupArray to a bundle and acts as a listener
 * event, and it has static hash and logging helpers.
 */
package app.toggle;

import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphRequestBatch;
import com.facebook.internal.FeatureManager;
import com.ironsource.mediationsdk.logger.IronLog;

import io.bidmachine.media3.exoplayer.source.TrackGroupArray;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import app.fb.crash.CrashReporter;
import app.fb.shield.CrashGuard;
import app.fb.thread.ThreadCheckState;
import app.fb.tracking.TrackingState;
import app.function.Converter;
import app.graph.GraphRequestCallback;
import app.graph.ReportFileFilter;
import app.graph.ReportFiles;
import app.graph.ReportingState;
import app.graph.ShieldReport;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import app.media.player.TrackSelectorInfo;
import app.media.source.RenderersInfo;
import app.media.util.ListenerDispatcher;

public final class SwitchableFeature implements FeatureManager.Callback, ListenerDispatcher.Event, Converter {

    /**
     * Selects the branch in onCompleted: 1 is the tracking path, and any other value is the
     * crash-reporting path.
     */
    public final int mode;

    public SwitchableFeature(int mode) {
        this.mode = mode;
    }

    /**
     * Ignores all three arguments and fixes mode at 4, so onCompleted takes the default
     * crash-reporting branch.
     */
    public SwitchableFeature(AnalyticsListener.EventTime eventTime, TrackSelectorInfo trackSelector, RenderersInfo renderersFactory) {
        this.mode = 4;
    }

    public static int hashCombineInts(int value, int seed, int multiplier) {
        // Integer.hashCode returns the value itself, so value 3, seed 7, multiplier 31 gives
        // (3+7)*31 = 310; overflow wraps silently.
        int result = (Integer.hashCode(value) + seed) * multiplier;

        return result;
    }


    public static void logWarning(int i1, String string1, String string2) {
        // The number goes after string1 and string2 is the log tag, so ("count=", "Tag") with 5
        // logs "count=5" under "Tag".
        String message = string1.concat(String.valueOf(i1));
        Log.w(string2, message);
    }
    
    
    /**
     * Appends to the caller's builder, so it keeps whatever text was already there and keeps the
     * new text after the call.
     */
    public static void logAppended(StringBuilder builder, String string1, String string2, IronLog thisObj) {
        builder.append(string1);
        builder.append(string2);
        String message = builder.toString();

        thisObj.verbose(message);
    }

    @Override
    public Object apply(Object o) {
        // Throws ClassCastException unless the argument is a TrackGroupArray.
        return ((TrackGroupArray) o).toBundle();
    }
    @Override
    public void onCompleted(boolean enabled) {
        switch (mode) {
            case 1:
                // Skips the set while CrashGuard reports TrackingState as crashing; a throw from
                // the set goes to CrashGuard.handle instead of the caller.
                if (enabled && !CrashGuard.isCrashing(TrackingState.class)) {
                    try {
                        TrackingState.enabled.set(true);
                    } catch (Throwable th) {
                        CrashGuard.handle(TrackingState.class, th);
                    }
                }
                break;
            default:
                if (enabled) {
                    // Holding the lock makes the check of CrashReporter.instance and the install
                    // one atomic step, so concurrent calls cannot install two reporters.
                    synchronized (CrashReporter.LOCK) {
                        FacebookSdk sdk = FacebookSdk.INSTANCE;
                        if (com.facebook.k_2.c()) {
                            // When com.facebook.k_2.c() returns true, stored reports are sent
                            // before the handler check.
                            CrashReporter.Reports.send();
                        }
                        // A second enable only logs a warning and keeps the existing handler.
                        if (CrashReporter.instance != null) {
                            Log.w("jh.b", "Already enabled!");
                        } else {
                            // The current default handler is read before it is replaced, so the
                            // new reporter receives the previous handler rather than itself.
                            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            CrashReporter reporter = new CrashReporter(defaultUncaughtExceptionHandler);
                            CrashReporter.instance = reporter;
                            Thread.setDefaultUncaughtExceptionHandler(reporter);
                        }
                    }
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        ReportingState.enabled = true;
                        if (com.facebook.k_2.c() && !com.facebook.internal.z0_2.x()) {
                            // Upload the stored crash shield reports in one batch
                            File reportDir = ReportFiles.getDirectory();
                            // A null directory, or a null result from listFiles, becomes an empty
                            // array, so the loop runs zero times.
                            File[] listFiles = reportDir == null ? new File[0] : reportDir.listFiles(new ReportFileFilter());
                            if (listFiles == null) {
                                listFiles = new File[0];
                            }
                            ArrayList<GraphRequest> arrayList = new ArrayList<>();
                            for (File file : listFiles) {
                                ShieldReport report = ShieldReport.Factory.fromFile(file);
                                // Invalid reports are skipped, and a JSONException skips only the
                                // current report.
                                if (report.isValid()) {
                                    JSONObject jSONObject = new JSONObject();
                                    try {
                                        jSONObject.put("crash_shield", report.toString());
                                        String str = GraphRequest.j;
                                        // Posts to "<applicationId>/instruments", and each request
                                        // has its own GraphRequestCallback bound to its report.
                                        arrayList.add(GraphRequest.Companion.newPostRequest(null, String.format("%s/instruments", Arrays.copyOf(new Object[]{FacebookSdk.getApplicationId()}, 1)), jSONObject, new GraphRequestCallback(report)));
                                    } catch (JSONException unused) {
                                    }
                                }
                            }
                            // No batch is sent when no valid report was found.
                            if (!arrayList.isEmpty()) {
                                GraphRequestBatch batch = new GraphRequestBatch(arrayList);
                                String str = GraphRequest.j;
                                com.facebook.internal.a1_2.e(batch);
                                // The batch runs on the SDK executor, so onCompleted returns
                                // without waiting for the upload.
                                new GraphRequestAsyncTask(batch).executeOnExecutor(FacebookSdk.getExecutor(), new Void[0]);
                            }
                        }
                        // CrashGuard is switched on only when the CrashShield feature is enabled,
                        // after any upload has been queued.
                        CrashGuard.enabled = true;
                    }
                    if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                        int flags = ThreadCheckState.flags;
                    }
                }
                break;
        }
    }


    /**
     * Only casts the argument, so anything other than an AnalyticsListener throws
     * ClassCastException.
     */
    @Override
    public void invoke(Object group) {
        ((AnalyticsListener) group).getClass();
    }
}
