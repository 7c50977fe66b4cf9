package com.welvelix.feedback.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.logs.KeyValue;

import java.util.List;

/**
 * Base of the feedback screen's list of feedback types (OBFeedbackTypeOptionsList): it holds the
 * types, the selected position and the listener that hears of a pick. The subclass inflates its
 * layout (initView, from the constructor), builds one row per type (renderOptions) and marks a
 * row selected or not; a row click reaches its onClick.
 */
public abstract class BaseFeedbackTypeOptionsList extends LinearLayout implements View.OnClickListener {

    /** Told of the type picked and its position in the list. */
    public interface OptionSelectedListener {
        void onOptionSelected(KeyValue feedbackTypeInfo, int position);
    }

    public List<KeyValue> feedbackTypeInfos;
    public int selectedIndex = -1;
    public OptionSelectedListener optionSelectedListener;

    public BaseFeedbackTypeOptionsList(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public abstract void initView();

    public abstract void renderOptions();

    public abstract void setOptionItemAsUnselected(View view);

    public abstract void setOptionItemSelected(View view);

    public void setOptionSelectedListener(OptionSelectedListener listener) {
        this.optionSelectedListener = listener;
    }

    public List<KeyValue> getFeedbackTypeInfos() {
        return feedbackTypeInfos;
    }

    /** The type at the selected position, or null while none is selected. */
    public KeyValue getSelectedFeedbackTypeInfo() {
        List<KeyValue> list = feedbackTypeInfos;
        if (list == null || selectedIndex < 0 || selectedIndex >= list.size()) {
            return null;
        }
        return list.get(selectedIndex);
    }
}
