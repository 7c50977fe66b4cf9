/*
 * Keeps an automatic retry schedule for failed downloads. When an error event arrives for a task
 * while the network is up, the task gets a countdown of 30, and a Timer runs RetryCountdownTask
 * once a second to count it down. hasExceededRetries reads failureCounts to stop retrying at five,
 * and a progress event for a task clears its count. Each map is guarded by its own monitor. The
 * timer is created when the first countdown is added, and cancelled when the map empties or
 * clearRetries runs.
 */
package app.download2;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import android.content.Context;

import androidx.annotation.NonNull;

import app.callback.DispatchHelper;

import app.dispatch4.DispatchRunnable10;

import app.download.tasks.DownloadManager2;

import app.file2.AppUtils;

import app.lifecycle2.Logger2;

import app.log2.MainThreadRunner;

import app.logging.LogUtils;

import com.downloader.db.model.DownloadTaskData;

import java.util.HashMap;
import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;

public final class DownloadRetryController
{
    public static final Logger2 log = new Logger2("DownloadTaskRetryController");
    public static volatile DownloadRetryController instance = null;
    /**
     * Double-checked locking on a volatile field, so only one instance is built. It keeps the
     * application context, so the singleton never holds an Activity.
     */
    public static DownloadRetryController getInstance(Context context)
    {
        if(instance == null)
        {
            synchronized(DownloadRetryController.class)
            {
                if(instance == null) instance = new DownloadRetryController(context.getApplicationContext());
            }
        }
        return instance;
    }
    
    public DownloadRetryController(Context context)
    {
        this.context = context;
    }
    
    public final Context context;
    /**
     * Maps a task id to its remaining ticks. Keys are autoboxed from long, so lookups must also
     * pass a long or a Long; an Integer key would never match.
     */
    public final HashMap retryCountdowns = new HashMap();
    /**
     * Maps a task id to its failure count, which hasExceededRetries compares against 5.
     */
    public final HashMap failureCounts = new HashMap();
    /**
     * Non-null only while countdowns exist. A cancelled Timer cannot be rescheduled, so it is set
     * to null and a new one is made on the next add.
     */
    public Timer countDownTimer;
    
    /**
     * Returns the remaining ticks, for example 30 right after a task is added, or 0 when the task
     * has no countdown or a null value.
     */
    public final int getRetryCountdown(long taskId)
    {
        synchronized(this.retryCountdowns)
        {
            if(this.retryCountdowns.containsKey(taskId))
            {
                Object value = this.retryCountdowns.get(taskId);
                if(value != null) return (Integer)value;
            }
            return 0;
        }
    }

    /**
     * A missing entry counts as 0, so a task with no recorded failures is always allowed a retry.
     * Counts of 5 and above block it.
     */
    public final boolean hasExceededRetries(long taskId)
    {
        synchronized(this.failureCounts)
        {
            Integer counter = (Integer)this.failureCounts.get(taskId);
            int count = counter == null ? 0 : counter;
            return count >= 5;
        }
    }

    /**
     * Cancels the timer once the last countdown is removed, so an empty schedule does not keep
     * ticking. A task with no entry is ignored silently.
     */
    public final void removeRetry(long taskId)
    {
        synchronized(this.retryCountdowns)
        {
            if(this.retryCountdowns.containsKey(taskId))
            {
                this.retryCountdowns.remove(taskId);
                if(this.retryCountdowns.size() <= 0 && this.countDownTimer != null)
                {
                    this.countDownTimer.cancel();
                    this.countDownTimer = null;
                }
                log.debug("remove retry, taskId:" + taskId);
            }
        }
    }
    
    /**
     * Empties both maps, stops the timer and tells subscribers. The timer is cancelled outside the
     * map locks.
     */
    public final void clearRetries()
    {
        synchronized(this.retryCountdowns)
        {
            this.retryCountdowns.clear();
        }
        
        synchronized(this.failureCounts)
        {
            this.failureCounts.clear();
        }
        
        if(this.countDownTimer != null)
        {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        
        EventBus.getDefault().post(new DownloadRetryController.RetryClearedEvent());
    }
    
    /**
     * BACKGROUND thread mode runs this off the main thread, which is where the task DAO read below
     * happens.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDownloadTaskUpdate(@NonNull DownloadManager2.DownloadTaskUpdateEvent event)
    {
        // A progress event means the download is moving again, so its failure count is dropped.
        if(event.updateType == DownloadManager2.TaskEvent.ProgressChange)
        {
            synchronized(this.failureCounts)
            {
                this.failureCounts.remove(event.taskId);
            }
        }
        else
        {
            log.debug("onDownloadTaskUpdate, taskId: " + event.taskId + ", updateType: " + event.updateType);
            if(event.updateType == DownloadManager2.TaskEvent.onError)
            {
                DownloadTaskData data = DownloadManager2.getInstance(this.context).taskDao.get(event.taskId);
                if(data != null)
                {
                    // Without network no retry is scheduled; control falls through to the
                    // notification path below.
                    if(AppUtils.isNetworkAvailable(this.context))
                    {
                        log.debug("task error code: " + data.errorCode);
                        // A task with error code 2 never gets a retry and takes the failure path
                        // instead.
                        if(data.errorCode != 2)
                        {
                            if(this.hasExceededRetries(data.id))
                            {
                                log.debug("Have retry for 5 times but no one success. Cancel retry");
                            }
                            else
                            {
                                LogUtils.appendAndLog(new StringBuilder("Add into retry list, task id: "), data.id, log);
                                long taskId = data.id;
                                synchronized(this.retryCountdowns)
                                {
                                    // An existing countdown is not reset, so repeated errors for
                                    // the same task do not push its retry back to 30.
                                    if(!this.retryCountdowns.containsKey(taskId))
                                    {
                                        log.debug("add retry, taskId:" + taskId);
                                        this.retryCountdowns.put(taskId, Integer.valueOf(30));
                                        this.retryCountdowns.size();
                                        // The timer is only created for the first entry. With
                                        // delay 0 and period 1000 ms, the first tick runs at once.
                                        if(this.retryCountdowns.size() == 1 && this.countDownTimer == null)
                                        {
                                            log.debug("startCountDownTimer");
                                            this.countDownTimer = new Timer();
                                            this.countDownTimer.schedule(new RetryCountdownTask(this), 0L, 1000L);
                                        }
                                    }
                                }
                                
                                // Returning here skips removeRetry below, which would otherwise
                                // drop the countdown just added.
                                return;
                            }
                        }
                    }
                    
                    // Video tasks post a runnable to the main thread; other types are only logged.
                    if(data.isVideo())
                    {
                        MainThreadRunner.post(new DispatchRunnable10(7, this, data));
                    }
                    else
                    {
                        Logger2 logger = log;
                        String prefix = "Not video, don't show failed notification, mimeType: ";
                        DispatchHelper.appendAndReport(new StringBuilder(prefix), data.mimeType, logger);
                    }
                }
            }
            // Reached for every non-progress event that did not schedule a retry, so a task's
            // pending countdown ends when it changes state any other way.
            this.removeRetry(event.taskId);
        }
    }
    
    /**
     * Carries no data. It is posted by clearRetries and after every countdown tick.
     */
    public static final class RetryClearedEvent
    {
    }
}
