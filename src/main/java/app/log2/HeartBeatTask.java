/*
 * Each run logs and then sends a "process_heart_beat" analytics event carrying the owner's current
 * count, then adds one to that count. The first event therefore carries the starting count. The
 * counter lives on ProcessHeartBeatManager and is changed from the thread that runs this task.
 */
package app.log2;


import analytics.Analytics;

import java.util.HashMap;
import java.util.TimerTask;

public final class HeartBeatTask extends TimerTask {
    public final ProcessHeartBeatManager owner;

    public HeartBeatTask(ProcessHeartBeatManager processHeartBeatManager) {
        this.owner = processHeartBeatManager;
    }

    public final void run() {
        ProcessHeartBeatManager.LOG.debug("==> Send EVENT_PROCESS_HEART_BEAT, count: " + this.owner.count);
        Analytics instance = Analytics.getInstance();
        int i = this.owner.count;
        HashMap hashMap = new HashMap();
        hashMap.put("count", Integer.valueOf(i));
        instance.trackEvent("process_heart_beat", hashMap);
        ProcessHeartBeatManager processHeartBeatManager = this.owner;
        // The count goes up only after the event is sent, so each event shows the count from
        // before the increment.
        processHeartBeatManager.count = processHeartBeatManager.count + 1;
    }
}
