/*
 * Drives the layout through two runs posted on its w0 handler. The first run, with retryCount 0,
 * settles y0 and z0 against b_2 values and may cancel L0. When y0 is b_2.t and t0 and u0 are set,
 * it bumps retryCount, reposts itself after delay and calls v(b_2.w). The second run gets a start
 * delay from t0.f, replays synthetic touch events when n or d0 is set, and posts an OffsetTask.
 * That OffsetTask moves toward an end value derived from b and j0 through x0, then calls x(true)
 * for finishFlag and turns y0 from b_2.w back to b_2.h.
 */
package ui.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sh.b_2;
import app.scroll.a_2;

public final class RefreshMoveTask implements Runnable {
    public final SmartRefreshLayout refreshLayout;
    public final int delay;
    public final boolean finishFlag;
    public final boolean useOverscroll;
    /**
     * 0 selects the first pass. run increments it before reposting itself, so the next run takes
     * the second pass.
     */
    public int retryCount;

    /**
     * The percent argument is stored as delay and used as the repost interval in milliseconds.
     * useOverscroll is always true and goes to t0.f.
     */
    public RefreshMoveTask(SmartRefreshLayout refreshLayout, int percent, boolean finish) {
        this.refreshLayout = refreshLayout;
        this.delay = percent;
        this.finishFlag = finish;
        this.useOverscroll = true;
        this.retryCount = 0;
    }

    @Override
    public void run() {
        if (retryCount == 0) {   //第一次进入处理
            // When y0 is b_2.h and z0 is b_2.t, only z0 is reset, with no animation or repost.
            if (refreshLayout.y0 == b_2.h && refreshLayout.z0 == b_2.t) {
                refreshLayout.z0 = b_2.h;
            } else {
                ValueAnimator animator = refreshLayout.L0;
                // A live L0 is cut short by zeroing its duration before cancel. v then gets b_2.h
                // if x0.a(0) returns null and b_2.l otherwise.
                if (animator != null && (refreshLayout.y0.d || refreshLayout.y0 == b_2.r) && refreshLayout.y0.b) {
                    animator.setDuration(0);
                    refreshLayout.L0.cancel();
                    refreshLayout.L0 = null;
                    if (refreshLayout.x0.a(0) == null) {
                        refreshLayout.v(b_2.h);
                    } else {
                        refreshLayout.v(b_2.l);
                    }
                } else if (refreshLayout.y0 == b_2.t && refreshLayout.t0 != null && refreshLayout.u0 != null) {
                    // The return skips the finishFlag call below. In this path x(true) comes later
                    // from OffsetTask's listener.
                    retryCount++;
                    refreshLayout.w0.postDelayed(this, delay);
                    refreshLayout.v(b_2.w);
                    return;
                }
            }
            if (finishFlag) {
                refreshLayout.x(true);
            }
        } else {
            int startDelay = refreshLayout.t0.f(refreshLayout, useOverscroll);
            // An int can't exceed Integer.MAX_VALUE, so this stops only when t0.f returns exactly
            // that value, and then no OffsetTask is posted.
            if (startDelay >= Integer.MAX_VALUE) {
                return;
            }
            // finishDelay holds only when finishFlag and H are set, b is negative and u0.a() is
            // true.
            boolean finishDelay = finishFlag && refreshLayout.H && refreshLayout.b < 0 && refreshLayout.u0.a();
            // With b = -300 and j0 = 100, max(-300,-100) = -100, so endValue = -200. With b = -50
            // the max is -50, so endValue = 0. Without finishDelay, endValue equals b.
            int endValue = refreshLayout.b - (finishDelay ? Math.max(refreshLayout.b, -refreshLayout.j0) : 0);
            if (refreshLayout.n || refreshLayout.d0) {
                long time = System.currentTimeMillis();
                if (refreshLayout.n) {
                    refreshLayout.i = refreshLayout.k;
                    // n is cleared before dispatch so this replay runs once. The DOWN y sits 2*a
                    // below the MOVE y, with endValue added to both only when G is set, and d is
                    // set to b minus endValue.
                    MotionEvent motionEvent = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, refreshLayout.j, refreshLayout.k + (refreshLayout.G ? endValue : 0) + refreshLayout.a * 2, 0);
                    refreshLayout.d = refreshLayout.b - endValue;
                    refreshLayout.n = false;
                    SmartRefreshLayout.d(refreshLayout,motionEvent);
                    motionEvent = MotionEvent.obtain(time,time, MotionEvent.ACTION_MOVE, refreshLayout.j, refreshLayout.k + (refreshLayout.G ? endValue : 0), 0);
                    SmartRefreshLayout.e(refreshLayout,motionEvent);
                }
                if (refreshLayout.d0) {
                    // The UP goes out at k through static f, then c0, d0 and d are reset so it is
                    // not sent again.
                    MotionEvent motionEvent = MotionEvent.obtain(time,time, MotionEvent.ACTION_UP, refreshLayout.j, refreshLayout.k, 0);
                    refreshLayout.c0 = 0;
                    SmartRefreshLayout.f(refreshLayout,motionEvent);
                    refreshLayout.d0 = false;
                    refreshLayout.d = 0;
                }
            }
            // The OffsetTask waits startDelay only when b is negative; otherwise it runs with no
            // delay.
            refreshLayout.w0.postDelayed(new OffsetTask(RefreshMoveTask.this, endValue), refreshLayout.b < 0 ? startDelay : 0);

        }
    }
    /**
     * Second-pass step: picks an animator from x0 by the sign of b, or settles at once with no
     * animator, and then attaches the finishing listener.
     */
    final class OffsetTask implements Runnable {
        RefreshMoveTask task;
        private final int targetOffset;
        OffsetTask(RefreshMoveTask task, int offset) {
            this.task = task;
            targetOffset = offset;
        }
        @Override
        public void run() {
            a_2 scrollListener = null;
            // When N is set and the target is negative, the listener from u0.e(b) is fed one
            // 0-to-0 animator update right away.
            if (task.refreshLayout.N && targetOffset < 0) {
                scrollListener = task.refreshLayout.u0.e(task.refreshLayout.b);
                if (scrollListener != null) {
                    scrollListener.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                }
            }
            final a_2 listener = scrollListener;
            AnimatorListenerAdapter adapter = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The listener acts for a null animation, which is the direct call below, or
                    // for any animator with nonzero duration. An animator ending with duration 0
                    // is ignored.
                    if (animation == null || animation.getDuration() != 0) {
                        task.refreshLayout.E0 = false;
                        if (finishFlag) {
                            task.refreshLayout.x(true);
                        }
                        if (task.refreshLayout.y0 == b_2.w) {
                            task.refreshLayout.v(b_2.h);
                        }
                    }
                }
            };
            Animator animator = null;
            // b > 0 animates to 0. A listener or b == 0 cancels L0 and sets the offset directly.
            // Otherwise b is negative: with finishFlag and H, j0 = 100 and b = -150 animates to
            // -100, while b = -80 only calls v(b_2.h).
            if (task.refreshLayout.b > 0) {
                animator = task.refreshLayout.x0.a(0);
            } else if (listener != null || task.refreshLayout.b == 0) {
                ValueAnimator valueAnimator = task.refreshLayout.L0;
                if (valueAnimator != null) {
                    valueAnimator.setDuration(0);
                    task.refreshLayout.L0.cancel();
                    task.refreshLayout.L0 = null;
                }
                task.refreshLayout.x0.b(0,false);
                task.refreshLayout.x0.d(b_2.h);
            } else {
                if (finishFlag && task.refreshLayout.H) {
                    if (task.refreshLayout.b < (-task.refreshLayout.j0)) {
                        animator = task.refreshLayout.x0.a(-task.refreshLayout.j0);
                    } else {
                        refreshLayout.v(b_2.h);
                    }
                } else {
                    animator = task.refreshLayout.x0.a(0);
                }
            }
            if (animator != null) {
                animator.addListener(adapter);
            } else {
                // With no animator the listener runs at once, so E0 is still cleared and
                // finishFlag still reaches x(true).
                adapter.onAnimationEnd(null);
            }
        }
    }
}
