/*
 * Animator listener whose reaction depends on kind, with its view cast to the class that kind
 * expects. When a kind 0 animation ends, the text editor's field gets focus and the soft keyboard
 * is requested. When a kind 1 animation ends, the new-tab animation view is reset and hidden.
 * Other kinds only cast to Indicator, and kind 2 also does so on start.
 */
package app.callbacks2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.jalnolin.activities.TextEditorActivity;
import com.jalnolin.ui.views.Indicator;
import com.sollevik.feature.browser.ui.view.NewTabAnimationView;

public final class AnimationEndHandler extends AnimatorListenerAdapter {
  public final int kind;
  
  public final KeyEvent.Callback view;
  
  public AnimationEndHandler(KeyEvent.Callback view, int kind) {
    this.kind = kind;
    this.view = view;
  }
  
  @Override
  public final void onAnimationEnd(Animator animator) {
    switch (this.kind) {
      case 0:
        {
          TextEditorActivity activity = (TextEditorActivity)this.view;
          activity.editText.requestFocus();
          ((InputMethodManager)activity.getSystemService("input_method")).showSoftInput(activity.editText, 1);
          return;
        }
      case 1:
        {
          NewTabAnimationView tabView = (NewTabAnimationView)this.view;
          tabView.isReversed = false;
          // 8 is View.GONE.
          tabView.setVisibility(8);
          return;
        }
      default:
        ((Indicator)this.view).getClass();
        return;
    }
  }
  
  @Override
  public void onAnimationStart(Animator animator) {
    switch (this.kind) {
      case 2:
        ((Indicator)this.view).getClass();
        return;
      default:
        super.onAnimationStart(animator);
        return;
    }
  }
}
