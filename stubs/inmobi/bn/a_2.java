// Stand-in for an InMobi SDK internal type (under a shortened package and name), which no reachable
// registry serves: the value that the static step com.inmobi.media.P_2.a takes, which the program's
// holder app.dispatch4.DispatchRunnable7 passes on. Nothing of the SDK is ever created; it holds
// nothing.
package bn;

public class a_2 {
}
