// Stand-in for a Firebase Performance metric builder (under the lost name that the program's helper
// app.callback2.ActionRouter.recordElapsed gives it): records a duration. Firebase is never started,
// so none is made; it keeps nothing.
package metrics;

public class MetricBuilder {
    public void record(long duration) {
    }
}
