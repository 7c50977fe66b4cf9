/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no
 * reachable registry serves: a trace record's builder, with the start-time (p) and duration (q)
 * steps under the shortened names that the program's holder app.tasks5.ActionRunnable calls; it
 * keeps the two values, and nothing is ever sent.
 */
package com.google.firebase.perf.v1;

public class TraceMetric {
    public static class Builder {
        public long clientStartTimeUs;
        public long durationUs;

        public Builder p(long clientStartTimeUs) {
            this.clientStartTimeUs = clientStartTimeUs;
            return this;
        }

        public Builder q(long durationUs) {
            this.durationUs = durationUs;
            return this;
        }
    }
}
