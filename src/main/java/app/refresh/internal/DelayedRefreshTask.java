/*
 * Ends a refresh on a SmartRefreshLayout in two passes of one runnable, with retries telling the
 * passes apart. The first pass clears the state or stops the running animator. If the state is
 * still Refreshing with s0 and u0 set, it moves to RefreshFinish and reposts itself after
 * delayMillis. The second pass gets a value from s0, ends any gesture with synthetic touch events
 * and animates the spinner back to 0.
 */
package app.refresh.internal;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DelayedRefreshTask implements Runnable {
   /**
    * Passed to s0.f as its second argument on the second pass.
    */
   public final boolean deferred;
   public final int delayMillis;
   public final SmartRefreshLayout layout;
   /**
    * Three-way flag: TRUE calls x(true) on the first pass, FALSE calls x(false) only when the task
    * reposts itself, and null calls neither.
    */
   public final Boolean finishFlag;
   public int retries;

   public DelayedRefreshTask(SmartRefreshLayout layout, int delayMillis, Boolean finishFlag, boolean deferred) {
      this.layout = layout;
      this.delayMillis = delayMillis;
      this.finishFlag = finishFlag;
      this.deferred = deferred;
      this.retries = 0;
   }

   @Override
   public final void run() {
      SmartRefreshLayout layout = this.layout;
      int reboundDuration = layout.f;
      j10.b_2 interpolator = layout.z;
      SmartRefreshLayout.h_2 kernel = layout.x0;
      int retries = this.retries;
      k10.a_2 contentListener = null;
      // first pass finishes the refresh state, the re-posted pass settles the spinner
      if (retries == 0) {
         f10.b_2 state = layout.y0;
         f10.b_2 none = f10.b_2.None;
         Boolean finishFlag = this.finishFlag;
         if (state == none && layout.z0 == f10.b_2.Refreshing) {
            layout.z0 = none;
         } else {
            ValueAnimator reboundAnimator = layout.L0;
            // Setting a zero duration before cancel marks the stop as a cancel for end listeners
            // that check duration.
            if (reboundAnimator != null && state.a && (state.d || state == f10.b_2.RefreshReleased)) {
               reboundAnimator.setDuration(0L);
               layout.L0.cancel();
               layout.L0 = null;
               if (kernel.a(0) == null) {
                  layout.v(none);
               } else {
                  layout.v(f10.b_2.PullDownCanceled);
               }
            } else if (state == f10.b_2.Refreshing && layout.s0 != null && layout.u0 != null) {
               // There is no return after reposting, so a TRUE flag still reaches x(true) below.
               this.retries = retries + 1;
               layout.w0.postDelayed(this, this.delayMillis);
               layout.v(f10.b_2.RefreshFinish);
               if (finishFlag == Boolean.FALSE) {
                  layout.x(false);
               }
            }
         }

         if (finishFlag == Boolean.TRUE) {
            layout.x(true);
            return;
         }
      } else {
         // Integer.MAX_VALUE stops the second pass; any other value is handed to g as its second
         // argument.
         int distance = layout.s0.f(layout, this.deferred);
         if (distance < Integer.MAX_VALUE) {
            if (layout.n || layout.d0) {
               long now = System.currentTimeMillis();
               if (layout.n) {
                  float touchY = layout.i = layout.k;
                  layout.d = 0;
                  layout.n = false;
                  // Actions 0, 2 and 1 are ACTION_DOWN, ACTION_MOVE and ACTION_UP.
                  SmartRefreshLayout.a(layout, MotionEvent.obtain(now, now, 0, layout.j, touchY + layout.b - layout.a * 2, 0));
                  SmartRefreshLayout.b(layout, MotionEvent.obtain(now, now, 2, layout.j, layout.k + layout.b, 0));
               }

               if (layout.d0) {
                  layout.c0 = 0;
                  SmartRefreshLayout.c(layout, MotionEvent.obtain(now, now, 1, layout.j, layout.k, 0));
                  layout.d0 = false;
                  layout.d = 0;
               }
            }

            int spinner = layout.b;
            // A positive b is animated back to 0, with a content listener added when O is set. A
            // negative b is only animated. A zero b is set directly and the state goes to None.
            if (spinner > 0) {
               ValueAnimator animator = layout.g(0, distance, interpolator, reboundDuration);
               if (layout.O) {
                  contentListener = layout.u0.e(layout.b);
               }

               if (animator != null && contentListener != null) {
                  animator.addUpdateListener(contentListener);
                  return;
               }
            } else {
               if (spinner < 0) {
                  layout.g(0, distance, interpolator, reboundDuration);
                  return;
               }
               kernel.b(0, false);
               kernel.d(f10.b_2.None);
            }
         }
      }
   }
}
