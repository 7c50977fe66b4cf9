package com.google.android.material.datepicker;

import android.view.View;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

/**
 * Holder of the program's own code (not a Material class): a click listener chosen by kind. Kind 2
 * (the one call in the tree): the back icon of AdvancedFeedbackActivity, which closes the screen.
 */
public final class FeedbackBackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FeedbackBackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((AdvancedFeedbackActivity) target).finish();
    }
}
