// Stand-in for an ironSource SDK internal type (com.ironsource, under a shortened name), which no
// reachable registry serves. Only the static step that the program's holder
// app.dispatch4.TaskRunnable8 calls; the SDK is never started, so it does nothing.
package com.ironsource;

public class q4_2$c {
    public static void b(q4_2 target, String value, q4_2.d_2 extra) {
    }
}
