/*
 * Runs once per second on the controller's timer. It clears every retry if the network is gone.
 * Otherwise it decrements each countdown under the map's lock, then resumes every task whose count
 * was 1 and removes its entry. It posts RetryClearedEvent on every tick.
 */
package app.download.retry;

import app.lifecycle2.MainThreadHandler;
import app.util.SystemUtils;

import java.util.ArrayList;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public
final class RetryCountdownTask extends TimerTask {
    public final DownloadRetryController controller;

    public RetryCountdownTask(DownloadRetryController downloadRetryController) {
        this.controller = downloadRetryController;
    }

    @Override
    public final void run() {
        if (!SystemUtils.isNetworkAvailable(this.controller.context)) {
            this.controller.clearRetries();
            return;
        }
        // Ready tasks are collected first because removeRetry changes the map, which would break
        // iteration over it.
        final ArrayList<Long> readyTasks = new ArrayList<>();
        synchronized (this.controller.countdowns) {
            for (Long taskId : this.controller.countdowns.keySet()) {
                Integer count = this.controller.countdowns.get(taskId);
                if (count != null) {
                    // A task entered at 30 is decremented 29 times and resumed on its 30th tick.
                    if (count.intValue() == 1) {
                        readyTasks.add(taskId);
                    } else {
                        DownloadRetryController.LOG.debug("Count down. Task Id: " + taskId + ", count: " + count);
                        this.controller.countdowns.put(taskId, Integer.valueOf(count.intValue() - 1));
                    }
                }
            }
        }
        for (Long taskId : readyTasks) {
            DownloadRetryController.LOG.debug("Resume task: " + taskId);
            // The resume runs on the main thread, while the countdown is removed immediately from
            // this timer thread.
            MainThreadHandler.post(new com.adjust.sdk.e_2(3, this, taskId));
            this.controller.removeRetry(taskId.longValue());
        }
        EventBus.getDefault().post(new DownloadRetryController.RetryClearedEvent());
    }
}
