// Stand-in for an ironSource SDK internal type (com.ironsource, under a shortened name), which no
// reachable registry serves. Only the static steps that the program's holders app.dispatch4.ActionTask,
// app.task.DispatchTask and app.task.DelayedTask call; the SDK is never started, so nothing of it is
// ever handed over and the steps do nothing.
package com.ironsource;

import android.view.View;

public class w6_2$a {
    public static void c(View view) {
    }

    public static void b(w6_2 target, View first, View second) {
    }

    public static void f(w2_2 target, long value) {
    }

    public static void h(w2_2 target, long value) {
    }
}
