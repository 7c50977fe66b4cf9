package handlers;

import android.view.View;

import com.sollevik.feature.feedback.OBFeedbackActivity;

/**
 * A holder of the program's own code: one click listener whose kind picks the action. Written
 * from its one caller (listeners.CallbackDispatcher, kind 23).
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            default:
                // 23: the contact row shown for a purchase issue lets the user pick a Google
                // account as the contact.
                ((OBFeedbackActivity) target).pickGoogleAccount();
                break;
        }
    }
}
