// Stand-in for BidMachine's embedded media3 player UI (io.bidmachine.media3.ui), which no
// reachable registry serves: the static step b of its class j_2 (a shortened name that the
// program's own click holder io.bidmachine.media3.ui.j_2 also bears in this tree), which the
// program's holder app.dispatch4.ActionRunnable5 calls, and its step f, which the holder
// app.tasks5.UiActionRunnable calls. Nothing plays, so they do nothing.
package io.bidmachine.media3.ui;

public final class PlayerUiSteps {
    public static void b(Object view) {
    }

    public static void f(Object view) {
    }
}
