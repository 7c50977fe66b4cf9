// Stand-in for a Firebase Performance Monitoring internal, which no reachable registry serves, under
// the name that the program's holder app.dispatch.ViewActionRunnable gives it: a gauge collector
// that keeps its readings. No gauge is collected: a reading is never made (null).
package trace;

import com.google.firebase.perf.util.Timer;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import tracemodel.TraceSpan;

public class TraceCollector {
    public final Queue<TraceSpan> traces = new ConcurrentLinkedQueue<>();

    public TraceSpan createTrace(Timer timer) {
        return null;
    }
}
