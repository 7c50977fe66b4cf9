/*
 * Runs an end-of-animation step chosen by kind. Kind 0 settles a refresh layout's state; any other
 * kind hides a text editor's panel and soft keyboard.
 */
package app.refresh.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.jalnolin.activities.TextEditorActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AnimationEndDispatcher extends AnimatorListenerAdapter {
   public final int kind;
   public final KeyEvent.Callback target;

   public AnimationEndDispatcher(KeyEvent.Callback target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      switch (this.kind) {
         case 0:
            // a zero duration means the animation was cancelled on purpose
            if (animation == null || animation.getDuration() != 0L) {
               SmartRefreshLayout layout = (SmartRefreshLayout) this.target;
               // L0 is cleared first, so later code sees no running animator.
               layout.L0 = null;
               // When b is zero, y0 is not None and neither flag is set, the state moves to None
               // and the vice-state sync below is skipped.
               if (layout.b == 0) {
                  f10.b_2 state = layout.y0;
                  f10.b_2 none = f10.b_2.None;
                  if (state != none && !state.e && !state.d) {
                     layout.v(none);
                     return;
                  }
               }

               f10.b_2 state = layout.y0;
               if (state != layout.z0) {
                  layout.setViceState(state);
               }
            }
            break;
         default:
            TextEditorActivity activity = (TextEditorActivity) this.target;
            // 8 is View.GONE. Flag 1 on hide is HIDE_IMPLICIT_ONLY, so a keyboard opened
            // explicitly stays up.
            activity.panelView.setVisibility(8);
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.editText.getWindowToken(), 1);
      }
   }
}
