package app.ui.callbacks2;

import android.view.View;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

/**
 * Watches root layout changes. b2 is the new bottom and b1 the old one.
 */
public final class KeyboardVisibilityListener implements View.OnLayoutChangeListener {

    private final AdvancedFeedbackActivity activity;

    public KeyboardVisibilityListener(AdvancedFeedbackActivity a) {
        activity = a;
    }

    @Override
    public final void onLayoutChange(View rootView, int l2, int top2, int r2, int b2, int unused, int top1, int unused2, int b1) {
        AdvancedFeedbackActivity a = activity;
        // The layout got shorter (e.g. the keyboard opened): keep the focused e-mail field in view
        if (b2 < b1) {
            // Scrolls only when the e-mail field holds focus. Other focused fields are left where
            // they are.
            if (a.contactEditText.isFocused()) {
                a.scrollView.scrollTo(0, 130);
            }
        }
    }
}
