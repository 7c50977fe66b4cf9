/*
 * Listens on EventBus for download task updates and schedules automatic resumes for failed tasks.
 * On an error event with the network up, an error code other than 2, and fewer than 5 recorded
 * failures, the task gets a 30-second entry in countdowns. The first entry starts a one-second
 * Timer running RetryCountdownTask, which decrements the entries and resumes tasks. When no retry
 * is scheduled, video tasks get a failure notification on the main thread. Each map is guarded by
 * synchronizing on the map itself.
 */
package app.download.retry;

import android.content.Context;

import androidx.annotation.NonNull;

import app.download.tasks.DownloadManager2;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.util.SystemUtils;

import com.downloader.db.model.DownloadTaskData;

import java.util.HashMap;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DownloadRetryController {

  public static final Logger2 LOG = new Logger2("DownloadTaskRetryController");

  /**
   * volatile makes the double-checked locking in getInstance publish a fully built instance to
   * other threads.
   */
  public static volatile DownloadRetryController instance = null;

  // Seconds left before each failed task is resumed
  public final HashMap<Long, Integer> countdowns = new HashMap<>();
  /**
   * Failed-attempt count per task id; a missing entry counts as zero, and a progress event removes
   * it.
   */
  public final HashMap<Long, Integer> failureCounts = new HashMap<>();
  public final Context context;
  /**
   * Created when countdowns gains its first entry and cancelled and nulled when the map is
   * emptied, so a later retry starts a new timer.
   */
  public Timer retryTimer;

  public DownloadRetryController(Context context) {
    this.context = context;
  }

  public static DownloadRetryController getInstance(Context context) {
    if (instance == null) {
      synchronized (DownloadRetryController.class) {
        if (instance == null) {
          // Only the application context is kept, so the singleton holds no Activity; contexts
          // passed on later calls are ignored.
          instance = new DownloadRetryController(context.getApplicationContext());
        }
      }
    }
    return instance;
  }

  public int getCountdown(long taskId) {
    synchronized (countdowns) {
      if (countdowns.containsKey(taskId)) {
        Integer result = countdowns.get(taskId);
        if (result != null) return result;
      }
      // Tasks without a pending retry report 0.
      return 0;
    }
  }

  public boolean hasExceededRetries(long taskId) {
    synchronized (failureCounts) {
      Integer retryValue = failureCounts.get(taskId);

      // The limit is inclusive: 4 recorded failures still allow a retry, 5 do not.
      return (retryValue == null ? 0 : retryValue) >= 5;
    }
  }

  public void removeRetry(long taskId) {
    synchronized (countdowns) {
      if (countdowns.containsKey(taskId)) {
        countdowns.remove(taskId);
        // Removing the last countdown stops the timer so it does not keep ticking on an empty map.
        if (countdowns.size() <= 0) {
          if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
          }
        }
        LOG.debug("remove retry, taskId:" + taskId);
      }
    }
  }

  public void clearRetries() {
    synchronized (countdowns) {
      countdowns.clear();
    }
    synchronized (failureCounts) {
      failureCounts.clear();
    }
    if (retryTimer != null) {
      retryTimer.cancel();
      retryTimer = null;
    }
    // Subscribers are told that all pending retries and failure counts were dropped.
    EventBus.getDefault().post(new RetryClearedEvent());
  }

  /**
   * Runs on an EventBus background thread, which allows the database lookup below.
   */
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onDownloadTaskUpdate(@NonNull DownloadManager2.DownloadTaskUpdateEvent updateData) {
    if (updateData.updateType == DownloadManager2.TaskEvent.ProgressChange) {
      // The task is downloading again, so its failure count is reset
      synchronized (failureCounts) {
        failureCounts.remove(updateData.taskId);
      }
      return;
    }
    LOG.debug("onDownloadTaskUpdate, taskId: " + updateData.taskId +
        ", updateType: " + updateData.updateType);
    if (updateData.updateType == DownloadManager2.TaskEvent.onError) {
      DownloadTaskData data =
          DownloadManager2.getInstance(context)
              .taskDao
              .get(updateData.taskId);
      if (data != null) {
        if (SystemUtils.isNetworkAvailable(context)) {
          LOG.debug("task error code: " + data.errorCode);
          // Error code 2 is never retried and goes straight to the notification path.
          if (data.errorCode != 2) {
            if (!hasExceededRetries(data.id)) {
              LOG.debug("Add into retry list, task id: " + data.id);
              long taskId = data.id;
              synchronized (countdowns) {
                // A task already counting down keeps its current count rather than restarting at
                // 30, and neither case shows a notification.
                if (!countdowns.containsKey(taskId)) {
                  LOG.debug("add retry, taskId:" + taskId);
                  countdowns.put(taskId, 30);
                  countdowns.size();
                  // The timer starts with no delay and a 1000 ms period, so the first tick happens
                  // at once.
                  if (countdowns.size() == 1 && retryTimer == null) {
                    LOG.debug("startCountDownTimer");
                    retryTimer = new Timer();
                    retryTimer.schedule(new RetryCountdownTask(this), 0L, 1000L);
                  }
                  return;
                }
              }
              return;
            }
            LOG.debug("Have retry for 5 times but no one success. Cancel retry");
          }
        }
        // Reached when the network is down, the error code is 2, or the retry limit is hit; only
        // video tasks get the notification.
        if (data.isVideo()) {
          MainThreadHandler.post(new FailedNotificationTask(this, data));
        } else {
          LOG.debug("Not video, don't show failed notification, mimeType: " + data.mimeType);
        }
      }
    }
    // Every non-progress update that did not schedule a retry drops any pending countdown, for
    // example an error whose task row is gone.
    removeRetry(updateData.taskId);
  }

  public static final class RetryClearedEvent {
  }
}
