/*
 * When an animation ends, this listener focuses the text editor's edit field and asks for the soft
 * keyboard.
 */
package ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.jalnolin.activities.TextEditorActivity;

public final class FocusAfterAnimationListener extends AnimatorListenerAdapter {
    public final TextEditorActivity activity;

    public FocusAfterAnimationListener(TextEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        TextEditorActivity activity = this.activity;
        // Focus comes first, because the input method shows only for the focused view.
        activity.editText.requestFocus();
        InputMethodManager manager2 = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may
        // decline to show the keyboard.
        manager2.showSoftInput(activity.editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
