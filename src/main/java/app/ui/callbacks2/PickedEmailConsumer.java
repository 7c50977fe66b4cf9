/*
 * Receives the address picked after the contact prompt, writes it into the contact field and
 * submits the feedback straight away. ConfirmDialogClickListener kind 0 installs it as the
 * activity's accountCallback.
 */
package app.ui.callbacks2;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import java.util.function.Consumer;

public final class PickedEmailConsumer implements Consumer {

    private final AdvancedFeedbackActivity activity;

    public PickedEmailConsumer(AdvancedFeedbackActivity a) {
        activity = a;
    }

    @Override
    public final void accept(Object email) {
        String email_str = (String) email;
        AdvancedFeedbackActivity a = activity;
        a.contactEditText.setText(email_str);
        a.submitFeedback();
    }
}
