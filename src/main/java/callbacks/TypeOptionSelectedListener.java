package callbacks;

import com.welvelix.feedback.model.FeedbackTopicInfo;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.feedback.ui.view.FeedbackTypeOptionsListView;

/**
 * Holder of the program's own code, built as {@code new TypeOptionSelectedListener(target, n)}:
 * onOptionSelected switches on n.
 * Case 0: a feedback type was picked on FeedbackActivity; the submit button is re-checked, since
 * it needs a selected type whenever types are listed.
 */
public final class TypeOptionSelectedListener implements FeedbackTypeOptionsListView.OptionSelectedListener {
    public final Object target;
    public final int kind;

    public TypeOptionSelectedListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onOptionSelected(FeedbackTopicInfo feedbackTypeInfo, int position) {
        switch (kind) {
            case 0:
                ((FeedbackActivity) target).updateSubmitButtonState();
                return;
            default:
                return;
        }
    }
}
