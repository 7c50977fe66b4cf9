// Stand-in for a Firebase Performance Monitoring internal, which no reachable registry serves, under
// the name that the program's holder app.dispatch.ViewActionRunnable gives it: one gauge reading.
// No gauge is ever collected, so none is made.
package tracemodel;

public class TraceSpan {
}
