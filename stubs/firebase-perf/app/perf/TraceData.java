/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no
 * reachable registry serves: a trace metric message under the name that the program's holder
 * app.titlebar.DispatchTask gives it, with its builder; it carries nothing.
 */
package app.perf;

public class TraceData {
    public static class Builder {
        public TraceData build() {
            return new TraceData();
        }
    }
}
