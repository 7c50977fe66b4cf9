/*
 * Performs one tick of the download retry countdown and is run repeatedly by a Timer. Without
 * network it clears all of the controller's retries. Otherwise it walks the controller's countdown
 * map under its lock, decrementing each count and collecting tasks that have reached 1. Outside
 * the lock it posts a resume to the main thread for each collected task and removes that task's
 * countdown. It then posts RetryClearedEvent.
 */
package app.download2;

import org.greenrobot.eventbus.EventBus;

import app.dispatch4.ActionRunnable6;

import app.download.retry.DownloadRetryController;

import app.file2.AppUtils;

import app.log2.MainThreadRunner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TimerTask;

public final class RetryCountdownTask extends TimerTask
{
    public final DownloadRetryController controller;
    
    public RetryCountdownTask(DownloadRetryController controller)
    {
        this.controller = controller;
    }
    
    @Override
    public final void run()
    {
        // clearRetries also cancels the timer, so no further ticks run after the network drops.
        if(!AppUtils.isNetworkAvailable(this.controller.context))
        {
            this.controller.clearRetries();
        }
        else
        {
            // Ready tasks are gathered first. removeRetry removes map entries, and calling it
            // while iterating keySet would throw ConcurrentModificationException.
            ArrayList readyTasks = new ArrayList();
            synchronized(this.controller.countdowns)
            {
                Set set = this.controller.countdowns.keySet();
                Iterator iterator = set.iterator();
                
                while(iterator.hasNext())
                {
                    Object key = iterator.next();
                    Integer value = this.controller.countdowns.get((Long)key);
                    if(value != null)
                    {
                        // A task whose countdown reaches its last tick is resumed below
                        if(value == 1)
                        {
                            // The task is resumed instead of being decremented to 0, so a count of
                            // n takes n ticks: 30 gives 29 decrements, and the resume comes on the
                            // 30th tick.
                            readyTasks.add((Long)key);
                        }
                        else
                        {
                            DownloadRetryController.LOG.debug("Count down. Task Id: " + key + ", count: " + value);
                            this.controller.countdowns.put((Long)key, value - 1);
                        }
                    }
                }
            }
            
            Iterator readyIterator = readyTasks.iterator();
            
            while(readyIterator.hasNext())
            {
                Object next = readyIterator.next();
                DownloadRetryController.LOG.debug("Resume task: " + next);
                // The resume runs on the main thread, and removeRetry then drops the countdown.
                // When it was the last one, the timer is stopped.
                MainThreadRunner.post(new ActionRunnable6(8, this, (Long)next));
                this.controller.removeRetry((Long) next);
            }
            
            // Posted on every tick, even when no task was resumed.
            EventBus.getDefault().post(new DownloadRetryController.RetryClearedEvent());
        }
    }
}
