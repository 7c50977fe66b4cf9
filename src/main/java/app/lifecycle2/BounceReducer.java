/*
 * Throttles calls to a consumer: run executes it at once when allowed, drops the call while a run
 * is in flight, and otherwise posts one delayed runner for when the interval has passed.
 * BounceRunnable, with kind 0, performs the execution and afterwards stamps lastRunTime and clears
 * pending, so the interval counts from the end of the last run.
 */
package app.lifecycle2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.applovin.impl.DelayedBounceRunner;

import java.util.function.Consumer;

/**
 * 对指定事件进行的防抖处理
 */
public final class BounceReducer<Param> {

    /**
     * 日志记录器
     */
    public static final Logger2 log = new Logger2("BounceReducer");
    /**
     * Handler on main-thread
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 延后延迟方法
     */
    public final DelayedBounceRunner delayedRunner = new DelayedBounceRunner(this, 2);
    /**
     * 固定间隔时间
     */
    public final long intervalMs;
    /**
     * 是否执行主线程
     */
    public final boolean triggerOnMainThread;
    /**
     * Receives null on every run; callers cannot pass a parameter through this class.
     */
    public final Consumer<Param> consumer;
    /**
     * last run time in MS (返回自系统启动以来的毫秒数,包括睡眠)
     */
    public volatile long lastRunTime;
    /**
     * 是否正在执行
     */
    public volatile boolean pending;

    /**
     * 构造器
     *
     * @param intervalMs interval milliseconds
     * @param consumer         consumer
     */
    public BounceReducer(long intervalMs, @NonNull Consumer<Param> consumer) {
        this.intervalMs = intervalMs;
        this.triggerOnMainThread = true;
        this.consumer = consumer;
    }

    /**
     * Run the reduced-runner
     */
    public void run() {
        // While a run is in flight, the call returns without queuing anything.
        if (pending) {
            log.debug("Already running, set pending task");
            return;
        }
        // A lastRunTime of 0 means no run has finished yet, so the first call always executes at
        // once.
        if (lastRunTime > 0L) {
            // Example: intervalMs 1000 and the last run ended 300 ms ago gives a delay of 700, so
            // the runner is posted for 700 ms later.
            long delay = intervalMs - (SystemClock.elapsedRealtime() - lastRunTime);
            if(delay > 0) {
                // At most one delayed runner is queued; repeated calls in the same window do not
                // stack. Handler.hasCallbacks needs API 29 or later.
                if (!handler.hasCallbacks(delayedRunner)) {
                    handler.postDelayed(delayedRunner, delay);
                }
                return;
            }
        }
        log.debug("Execute now");
        // Set before posting, so calls that arrive before the runnable executes are dropped at the
        // check above.
        pending = true;
        BounceRunnable runner = new BounceRunnable(this, 0);
        if (triggerOnMainThread) {
            MainThreadHandler.post(runner);
        } else {
            TaskExecutor.backgroundExecutor.execute(runner);
        }
    }
}
