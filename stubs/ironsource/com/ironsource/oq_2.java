// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only what the program's holders call; nothing of the
// SDK is ever created, so it does nothing.
package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class oq_2 {
    public static void c(oq_2 self, IronSourceError error) {
    }

    /** The step that app.dispatch3.DispatchRunnable (case 22) posts with an rj_2; a no-op. */
    public static void b(oq_2 self, rj_2 value) {
    }
}
