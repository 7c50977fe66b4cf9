// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only the static step that the program's holder
// app.dispatch4.AsyncActionRunnable calls; nothing of the SDK is ever created, so it does nothing.
package com.ironsource;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

public class d5_2 {
    public static void b(d5_2 self, ImpressionDataListener listener, ImpressionData data) {
    }
}
