// Stand-in for a Bigo Ads SDK internal type (sg.bigo.ads.common.t, its logger, under a shortened
// name), which no reachable registry serves. Only the step that the program's holder calls;
// nothing is logged.
package sg.bigo.ads.common.t;

public class a_2 {
    public static void a(int level, int module, String tag, String message) {
    }
}
