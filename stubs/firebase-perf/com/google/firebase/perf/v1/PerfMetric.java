/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no
 * reachable registry serves: the metric message that its transport sends, with the builder step
 * that the program's holder app.ads.DeferredTask calls (a trace metric, under the name app.perf.TraceData
 * that the holders give it). It carries nothing, since nothing is sent.
 */
package com.google.firebase.perf.v1;

import app.perf.TraceData;

public class PerfMetric {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setTraceMetric(TraceData traceMetric) {
            return this;
        }
    }
}
