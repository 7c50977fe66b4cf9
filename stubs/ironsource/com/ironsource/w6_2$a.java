// Stand-in for an ironSource SDK internal type (com.ironsource, under a shortened name), which no
// reachable registry serves. Only the static step that the program's holder app.dispatch4.ActionTask
// calls; the SDK is never started, so no view of it is ever handed over and the step does nothing.
package com.ironsource;

import android.view.View;

public class w6_2$a {
    public static void c(View view) {
    }
}
