/*
 * Ends a load-more on a SmartRefreshLayout in two passes of one runnable, with retries telling the
 * passes apart. The first pass clears the state or stops the running animator. If the state is
 * still Loading with both t0 and u0 set, it switches to state w and reposts itself after
 * delayMillis. The second pass asks t0 for a delay and ends any touch gesture in progress with
 * synthetic events. After that delay it moves the spinner back, and an end listener clears E0,
 * optionally calls x(true) and changes w to None.
 */
package app.refresh.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DelayedLoadMoreTask implements Runnable {
   public final boolean notifyFinish;
   public final int delayMillis;
   public final SmartRefreshLayout layout;
   /**
    * 0 on the first pass and 1 after the task reposts itself; nothing else changes it.
    */
   public int retries;

   public DelayedLoadMoreTask(SmartRefreshLayout layout, int delayMillis, boolean notifyFinish) {
      this.layout = layout;
      this.delayMillis = delayMillis;
      this.notifyFinish = notifyFinish;
      this.retries = 0;
   }

   @Override
   public final void run() {
      SmartRefreshLayout layout = this.layout;
      Handler handler = layout.w0;
      int retries = this.retries;
      boolean notifyFinish = this.notifyFinish;
      long noDelay = 0L;
      int enabled = 1;
      // first pass finishes the loading state, the re-posted pass settles the spinner
      if (retries == 0) {
         f10.b_2 state = layout.y0;
         f10.b_2 none = f10.b_2.None;
         // A load that has already ended needs only z0 reset; x(true) below may still run.
         if (state == none && layout.z0 == f10.b_2.Loading) {
            layout.z0 = none;
         } else {
            ValueAnimator reboundAnimator = layout.L0;
            if (reboundAnimator != null && (state.d || state == f10.b_2.LoadReleased) && state.b) {
               // Setting a zero duration before cancel marks the stop as a cancel, so end
               // listeners that check duration skip their work.
               reboundAnimator.setDuration(0L);
               layout.L0.cancel();
               layout.L0 = null;
               // v gets None when x0.a(0) returns null, otherwise PullUpCanceled.
               if (layout.x0.a(0) == null) {
                  layout.v(none);
               } else {
                  layout.v(f10.b_2.PullUpCanceled);
               }
            } else if (state == f10.b_2.Loading && layout.t0 != null && layout.u0 != null) {
               // Returns early so x(true) waits for the second pass, where the end listener calls
               // it.
               this.retries = retries + 1;
               handler.postDelayed(this, this.delayMillis);
               layout.v(f10.b_2.w);
               return;
            }
         }

         if (notifyFinish) {
            layout.x(true);
            return;
         }
      } else {
         // Integer.MAX_VALUE means there is nothing more to do. Any other value is used below as
         // the delay in milliseconds while b is negative.
         int distance = layout.t0.f(layout, true);
         if (distance < Integer.MAX_VALUE) {
            int keepFooter;
            if (notifyFinish && layout.H && layout.b < 0 && layout.u0.a()) {
               keepFooter = enabled;
            } else {
               keepFooter = 0;
            }

            int spinner = layout.b;
            // offset is the part of b beyond -j0 when the footer is kept, otherwise 0. With b -150
            // and j0 100 it is -150 - (-100) = -50; with b -80 it is -80 - (-80) = 0.
            final int offset = spinner - (keepFooter != 0 ? Math.max(spinner, -layout.j0) : 0);

            if (layout.n || layout.d0) {
               long now = System.currentTimeMillis();
               if (layout.n) {
                  // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE. The pair restarts the gesture at
                  // the current point, shifted by offset when G is set.
                  float touchY = layout.i = layout.k;
                  layout.d = layout.b - offset;
                  layout.n = false;
                  int shift = layout.G ? offset : 0;
                  float touchX = layout.j;
                  float shiftY = shift;
                  SmartRefreshLayout.d(layout, MotionEvent.obtain(now, now, 0, touchX, touchY + shiftY + layout.a * 2, 0));
                  SmartRefreshLayout.e(layout, MotionEvent.obtain(now, now, 2, layout.j, layout.k + shiftY, 0));
               }

               if (layout.d0) {
                  layout.c0 = 0;
                  // Action 1 is ACTION_UP, which ends the gesture that d0 marks.
                  SmartRefreshLayout.f(layout, MotionEvent.obtain(now, now, 1, layout.j, layout.k, 0));
                  layout.d0 = false;
                  layout.d = 0;
               }
            }

            handler.postDelayed(new Runnable() {
               @Override
               public final void run() {
                  DelayedLoadMoreTask task = DelayedLoadMoreTask.this;
                  SmartRefreshLayout refreshLayout = task.layout;
                  k10.a_2 contentListener;
                  // Requires N to be set and offset to be negative; the listener then gets one
                  // update from a 0-to-0 animator.
                  if (refreshLayout.N && offset < 0) {
                     contentListener = refreshLayout.u0.e(refreshLayout.b);
                     if (contentListener != null) {
                        contentListener.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                     }
                  } else {
                     contentListener = null;
                  }

                  AnimatorListenerAdapter endListener = new AnimatorListenerAdapter() {
                     @Override
                     public final void onAnimationEnd(Animator animator) {
                        DelayedLoadMoreTask endTask = DelayedLoadMoreTask.this;
                        // A null animator passes this check, which is how the direct call below
                        // runs the finish steps.
                        if (animator == null || animator.getDuration() != 0L) {
                           SmartRefreshLayout finishedLayout = endTask.layout;
                           finishedLayout.E0 = false;
                           if (endTask.notifyFinish) {
                              finishedLayout.x(true);
                           }

                           SmartRefreshLayout stateLayout = endTask.layout;
                           // Moves to None only while y0 is still w.
                           if (stateLayout.y0 == f10.b_2.w) {
                              stateLayout.v(f10.b_2.None);
                           }
                        }
                     }
                  };
                  SmartRefreshLayout.h_2 kernel = refreshLayout.x0;
                  int currentSpinner = refreshLayout.b;
                  Animator spinnerAnimator;
                  if (currentSpinner > 0) {
                     spinnerAnimator = kernel.a(0);
                  } else if (contentListener == null && currentSpinner != 0) {
                     // With notifyFinish and H both set, a spinner below -j0 animates back to -j0;
                     // otherwise the state goes to None with no animation. For example, b -150
                     // with j0 100 animates to -100.
                     if (!task.notifyFinish || !refreshLayout.H) {
                        spinnerAnimator = kernel.a(0);
                     } else {
                        int footerOffset = -refreshLayout.j0;
                        if (currentSpinner < footerOffset) {
                           spinnerAnimator = kernel.a(footerOffset);
                        } else {
                           refreshLayout.v(f10.b_2.None);
                           spinnerAnimator = null;
                        }
                     }
                  } else {
                     // When b is zero or a content listener is present, the spinner is set to 0 at
                     // once instead of being animated.
                     ValueAnimator reboundAnimator = refreshLayout.L0;
                     if (reboundAnimator != null) {
                        reboundAnimator.setDuration(0L);
                        refreshLayout.L0.cancel();
                        refreshLayout.L0 = null;
                     }

                     refreshLayout.x0.b(0, false);
                     refreshLayout.x0.d(f10.b_2.None);
                     spinnerAnimator = null;
                  }

                  if (spinnerAnimator != null) {
                     spinnerAnimator.addListener(endListener);
                     return;
                  }
                  // With no animator to wait for, the finish steps run now.
                  endListener.onAnimationEnd(null);
               }
            }, layout.b < 0 ? distance : noDelay);
         }
      }
   }
}
