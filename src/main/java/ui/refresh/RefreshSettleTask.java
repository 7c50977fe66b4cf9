/*
 * Mirrors RefreshMoveTask for the s0 side, using b_2.s, q, k and v and the static a, b and c
 * dispatchers. The first run settles y0 and z0, or reposts itself once after delay. The second run
 * gets a start delay from s0.f, replays touch events when n or d0 is set, and then animates b back
 * to 0 through g or sets it straight away when b is 0. notifyFinish has three states: TRUE calls
 * x(true), FALSE calls x(false) only on the repost path, and null calls neither.
 */
package ui.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sh.b_2;
import app.scroll.a_2;

/**
 * 这是刷新控件结束时的处理流程(包括回弹动画和更新状态)
 */
public final class RefreshSettleTask implements Runnable {
    public final SmartRefreshLayout refreshLayout;
    public final int delay;
    public final Boolean notifyFinish;
    public final boolean fromTouch;
    /**
     * 0 selects the first pass. It is incremented before reposting, so the reposted run takes the
     * second pass.
     */
    public int retryCount;

    public RefreshSettleTask(SmartRefreshLayout refreshLayout, int delay, Boolean notifyFinish, boolean fromTouch) {
        this.refreshLayout = refreshLayout;
        this.delay = delay;
        this.notifyFinish = notifyFinish;
        this.fromTouch = fromTouch;
        this.retryCount = 0;
    }

    @Override
    public void run() {
        if (retryCount == 0) {   //第一次进入处理
            // When y0 is b_2.h and z0 is b_2.s, only z0 is reset.
            if (refreshLayout.y0 == b_2.h && refreshLayout.z0 == b_2.s) {
                refreshLayout.z0 = b_2.h;
            } else {
                ValueAnimator lastAnimator = refreshLayout.L0;
                // A live L0 is stopped by zeroing its duration before cancel. v gets b_2.h when
                // x0.a(0) returns null and b_2.k otherwise.
                if (lastAnimator != null && refreshLayout.y0.a && (refreshLayout.y0.d || refreshLayout.y0 == b_2.q)) {
                    lastAnimator.setDuration(0);
                    refreshLayout.L0.cancel();
                    refreshLayout.L0 = null;
                    if (refreshLayout.x0.a(0) == null) {
                        refreshLayout.v(b_2.h);
                    } else {
                        refreshLayout.v(b_2.k);
                    }
                } else if (refreshLayout.y0 == b_2.s && refreshLayout.s0 != null && refreshLayout.u0 != null) {
                    // No return follows this repost, so a TRUE notifyFinish still reaches x(true)
                    // in this same run.
                    retryCount++;
                    refreshLayout.w0.postDelayed(this, delay);
                    refreshLayout.v(b_2.v);
                    if (notifyFinish == Boolean.FALSE) {
                        refreshLayout.x(false);
                    }
                }
            }
            // The comparison is by reference, and it matches autoboxed true because autoboxing
            // yields the cached Boolean.TRUE.
            if (notifyFinish == Boolean.TRUE) {
                refreshLayout.x(true);
            }
        } else {
            int startDelay = refreshLayout.s0.f(refreshLayout, fromTouch);
            // Stops only when s0.f returns exactly Integer.MAX_VALUE, because an int can't be
            // larger.
            if (startDelay >= Integer.MAX_VALUE) {
                return;
            }
            MotionEvent motionEvent;
            long time;
            if (refreshLayout.n || refreshLayout.d0) {
                time = System.currentTimeMillis();
                if (refreshLayout.n) {
                    refreshLayout.i = refreshLayout.k;
                    // The DOWN y is 2*a above the MOVE y, the opposite order from RefreshMoveTask,
                    // and d is reset to 0 here.
                    motionEvent = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, refreshLayout.j, refreshLayout.k + refreshLayout.b - refreshLayout.a * 2, 0);
                    refreshLayout.d = 0;
                    refreshLayout.n = false;
                    SmartRefreshLayout.a(refreshLayout,motionEvent);
                    motionEvent = MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, refreshLayout.j, refreshLayout.k + refreshLayout.b, 0);
                    SmartRefreshLayout.b(refreshLayout,motionEvent);
                }
                if (refreshLayout.d0) {
                    // The UP goes out at k, then c0, d0 and d are cleared so it is sent once.
                    motionEvent = MotionEvent.obtain(time,time, MotionEvent.ACTION_UP, refreshLayout.j, refreshLayout.k, 0);
                    refreshLayout.c0 = 0;
                    SmartRefreshLayout.c(refreshLayout,motionEvent);
                    refreshLayout.d0 = false;
                    refreshLayout.d = 0;
                }
            }
            // A positive or a negative b is animated to 0 by g after startDelay. Only the positive
            // case, with O set, adds u0.e(b) as an update listener. b == 0 is set directly through
            // x0.
            if (refreshLayout.b > 0) {
                ValueAnimator animator = refreshLayout.g(0, startDelay, refreshLayout.z, refreshLayout.f);
                a_2 scrollListener = refreshLayout.O ? refreshLayout.u0.e(refreshLayout.b) : null;
                if (animator != null && scrollListener != null) {
                    animator.addUpdateListener(scrollListener);
                }
            } else if (refreshLayout.b < 0) {
                refreshLayout.g(0, startDelay, refreshLayout.z, refreshLayout.f);
            } else {
                refreshLayout.x0.b(0, false);
                refreshLayout.x0.d(b_2.h);
            }
        }
    }
}
