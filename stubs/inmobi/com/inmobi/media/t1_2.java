// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only the static steps that the program's holders
// (app.remoteconfig.CallbackTask, app.browser.task.ViewActionTask) call; nothing of the SDK is ever
// created, so they do nothing.
package com.inmobi.media;

public class t1_2 {
    public static void b(k_2 value) {
    }

    public static void b(String value) {
    }
}
