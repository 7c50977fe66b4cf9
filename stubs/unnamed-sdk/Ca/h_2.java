// Stand-in for an outside SDK's ad type whose product the lost names do not tell (package Ca,
// under a shortened name), with only what the program's holder app.dispatch4.TaskRunnable7 calls:
// the step that gives its interaction data (K, as JSON), the step that reports an event with it
// (P) and its timer (f) with the step that stops it (d). Nothing of the SDK is ever created, so
// nothing is reported.
package Ca;

public class h_2 {
    public final Timer f = new Timer();

    public String K() {
        return null;
    }

    public void P(String interactionDataJson, int eventCode, Object callback) {
    }

    public static final class Timer {
        public void d() {
        }
    }
}
