/*
 * Submits the feedback whichever button is pressed. MultiActionClickListener attaches it as the No
 * button of the contact prompt, so declining still sends the feedback without an address.
 */
package app.ui.callbacks2;

import android.content.DialogInterface;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

public final class FeedbackActivityClickListener implements DialogInterface.OnClickListener {

    private final AdvancedFeedbackActivity activity;

    public FeedbackActivityClickListener(AdvancedFeedbackActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.submitFeedback();
    }
}
