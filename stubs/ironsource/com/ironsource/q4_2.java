// Stand-in for an ironSource SDK internal type (com.ironsource, under a shortened name), which no
// reachable registry serves: the type that the static step q4_2$c.b takes, with its memberless
// inner type d_2, as the program's holder app.dispatch4.TaskRunnable8 names them. The SDK is never
// started, so none is ever made.
package com.ironsource;

public class q4_2 {
    public static class d_2 {
    }
}
