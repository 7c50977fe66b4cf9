/*
 * Shows the feedback types held by the base class as a list of radio-button rows and reports the
 * row the user picks. initView must run first to find the container; renderOptions then builds one
 * row per entry of feedbackTypeInfos, tags each row with its index and checks the row matching
 * selectedIndex. onClick reads that tag to look the entry back up, moves the check mark and passes
 * the entry and index to the base class's listener.
 */
package com.sollevik.feature.feedback;

import app.logs.KeyValue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welvelix.feedback.ui.view.BaseFeedbackTypeOptionsList;

import java.util.ArrayList;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public class OBFeedbackTypeOptionsList extends BaseFeedbackTypeOptionsList {
    /**
     * Stays null if the inflated layout lacks the container, which makes renderOptions return
     * without doing anything.
     */
    public LinearLayout optionsContainer;
    /**
     * The row currently checked; onClick compares it by identity to ignore a repeat tap.
     */
    public View selectedOptionView;
    public ArrayList optionViews;

    public OBFeedbackTypeOptionsList(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void initView() {
        View inflate = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.view_feedback_type_options, this);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_feedback_type_options);
        if (linearLayout == null) {
            return;
        }
        this.optionsContainer = linearLayout;
    }

    @Override
    public final void renderOptions() {
        if (this.optionsContainer == null) {
            return;
        }
        List<KeyValue> list = this.feedbackTypeInfos;
        if (list == null) {
            return;
        }
        // An empty or single-entry list offers no choice, so the container is hidden: two types
        // give two rows, while one type hides the list.
        if (list.size() > 1) {
            // Rows from any earlier call are dropped, so the selected row and the row list are
            // reset along with them.
            this.optionsContainer.removeAllViews();
            this.selectedOptionView = null;
            this.optionViews = new ArrayList();
            List<KeyValue> list2 = this.feedbackTypeInfos;
            if (list2 != null && list2.size() != 0) {
                LayoutInflater from = LayoutInflater.from(getContext());
                int size = list2.size();
                for (int i = 0; i < size; i++) {
                    KeyValue feedbackTypeInfo = list2.get(i);
                    View inflate = from.inflate(R.layout.list_item_feedback_type_option, this.optionsContainer, false);
                    ((TextView) inflate.findViewById(R.id.tv_feedback_type_name)).setText(feedbackTypeInfo.value);
                    // The index tag is how onClick maps a tapped row back to its entry.
                    inflate.setTag(Integer.valueOf(i));
                    inflate.setOnClickListener(this);
                    this.optionsContainer.addView(inflate);
                    this.optionViews.add(inflate);
                    // With three types and selectedIndex 1, only the second row is checked; an
                    // index outside the list leaves every row unchecked.
                    if (i == this.selectedIndex) {
                        setOptionItemSelected(inflate);
                        this.selectedOptionView = inflate;
                    } else {
                        setOptionItemAsUnselected(inflate);
                    }
                }
            }
            this.optionsContainer.setVisibility(View.VISIBLE);
            return;
        }
        this.optionsContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view) {
        View view2 = this.selectedOptionView;
        if (view2 == view) {
            return;
        }
        if (view2 != null) {
            setOptionItemAsUnselected(view2);
        }
        this.selectedOptionView = view;
        setOptionItemSelected(view);
        int intValue = ((Integer) this.selectedOptionView.getTag()).intValue();
        List<KeyValue> list = this.feedbackTypeInfos;
        // The tag is checked against the current list size before the lookup.
        if (list != null && intValue >= 0 && intValue < list.size()) {
            KeyValue feedbackTypeInfo = list.get(intValue);
            BaseFeedbackTypeOptionsList.OptionSelectedListener optionSelectedListener = this.optionSelectedListener;
            // selectedIndex is stored only when a listener is set; without one, the row still
            // shows as checked but the stored index keeps its old value, which a later
            // renderOptions uses.
            if (optionSelectedListener != null) {
                this.selectedIndex = intValue;
                optionSelectedListener.onOptionSelected(feedbackTypeInfo, intValue);
            }
        }
    }

    /**
     * Both state setters expect a row from the option item layout, which holds the radio button.
     */
    @Override // com.welvelix.feedback.ui.view.BaseFeedbackTypeOptionsList
    public void setOptionItemAsUnselected(View view) {
        ((RadioButton) view.findViewById(R.id.rb_feedback_type)).setChecked(false);
    }

    @Override // com.welvelix.feedback.ui.view.BaseFeedbackTypeOptionsList
    public void setOptionItemSelected(View view) {
        ((RadioButton) view.findViewById(R.id.rb_feedback_type)).setChecked(true);
    }
}
