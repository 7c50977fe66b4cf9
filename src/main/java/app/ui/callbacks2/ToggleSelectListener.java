/*
 * Flips the selected state of the feedback activity's checkIcon on each click, whatever view was
 * clicked, so a second click restores the first state.
 */
package app.ui.callbacks2;

import android.view.View;
import android.widget.ImageView;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

public final class ToggleSelectListener implements View.OnClickListener {

    private final AdvancedFeedbackActivity activity;

    public ToggleSelectListener(AdvancedFeedbackActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        ImageView toggle = activity.checkIcon;
        toggle.setSelected(!toggle.isSelected());
    }
}
