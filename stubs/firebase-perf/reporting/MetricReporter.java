// Stand-in for a Firebase Performance step that reports a built metric (under the lost name that the
// program's helper app.callback2.ActionRouter.recordElapsed gives it). Firebase is never started;
// nothing is sent.
package reporting;

import metrics.MetricBuilder;

public final class MetricReporter {
    private MetricReporter() {
    }

    public static void report(MetricBuilder builder) {
    }
}
