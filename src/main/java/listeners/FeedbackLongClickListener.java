/*
 * A long press on the feedback screen switches the global Logger2 level between 1 and 4, shows a
 * toast naming the new state, and relabels the activity's log checkbox to match that level.
 */
package listeners;

import android.view.View;
import android.widget.Toast;

import com.sollevik.R;
import com.sollevik.feature.feedback.OBFeedbackActivity;

import app.lifecycle2.Logger2;

public final class FeedbackLongClickListener implements View.OnLongClickListener {
    public final OBFeedbackActivity activity;

    public FeedbackLongClickListener(OBFeedbackActivity activity) {
        this.activity = activity;
    }

    // Toggles verbose logging and updates the checkbox label to match
    @Override
    public final boolean onLongClick(View v) {
        boolean log;
        Logger2 logger = OBFeedbackActivity.logger;
        OBFeedbackActivity activity = this.activity;
        String message;
        // A level of 2 or lower counts as logging on. Level 2 is switched to 4, and level 3 is
        // switched to 1.
        if (Logger2.logLevel <= 2) {
            log = true;
        } else {
            log = false;
        }

        if (!log) {
            Logger2.setLogLevel(1);
            message = activity.getString(R.string.log_enabled);
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } else {
            Logger2.setLogLevel(4);
            message = activity.getString(R.string.log_disabled);
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }

        // The level is read again after the change, so level 1 selects the enable label and level
        // 4 selects the include-logs label.
        if (Logger2.logLevel <= 2) {
            activity.anonymousCheckBox.setText(R.string.log_enable_checkbox);
        } else {
            activity.anonymousCheckBox.setText(R.string.include_logs_checkbox);
        }

        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
