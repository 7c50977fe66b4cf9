/*
 * Receives a picked e-mail address and writes it into the feedback activity's contact field
 * without submitting. AccountPickerFocusListener installs it as the activity's accountCallback,
 * and a non-String value throws ClassCastException.
 */
package app.ui.callbacks2;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import java.util.function.Consumer;

public final class EmailTextConsumer implements Consumer {

    private final AdvancedFeedbackActivity activity;

    public EmailTextConsumer(AdvancedFeedbackActivity a) {
        activity = a;
    }

    @Override
    public final void accept(Object email) {
        String email_str = (String) email;
        AdvancedFeedbackActivity a = activity;
        a.contactEditText.setText(email_str);
    }
}
