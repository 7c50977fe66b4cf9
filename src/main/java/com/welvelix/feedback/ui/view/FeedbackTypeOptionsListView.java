package com.welvelix.feedback.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvelix.feedback.model.FeedbackTopicInfo;

import java.util.ArrayList;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

/**
 * The feedback screen's list of feedback types (FeedbackActivity): one row per type, of which one
 * may be selected. showFeedbackTypes fills it with the presenter's types and the preselected
 * position; a click on another row selects it and tells the listener. With fewer than two types
 * there is nothing to choose, and the list is hidden.
 */
public class FeedbackTypeOptionsListView extends LinearLayout implements View.OnClickListener {

    /** Told of the type picked and its position in the list. */
    public interface OptionSelectedListener {
        void onOptionSelected(FeedbackTopicInfo feedbackTypeInfo, int position);
    }

    public List<FeedbackTopicInfo> feedbackTypeInfos;
    public int selectedIndex = -1;
    public OptionSelectedListener optionSelectedListener;
    public final ArrayList<View> optionViews = new ArrayList<>();

    public FeedbackTypeOptionsListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
    }

    public void setOptionSelectedListener(OptionSelectedListener listener) {
        this.optionSelectedListener = listener;
    }

    public List<FeedbackTopicInfo> getFeedbackTypeInfos() {
        return feedbackTypeInfos;
    }

    /** The type at the selected position, or null while none is selected. */
    public FeedbackTopicInfo getSelectedFeedbackTypeInfo() {
        List<FeedbackTopicInfo> list = feedbackTypeInfos;
        if (list == null || selectedIndex < 0 || selectedIndex >= list.size()) {
            return null;
        }
        return list.get(selectedIndex);
    }

    /** Shows the types, with the one at selectIndex selected (none when it is out of range). */
    public void showFeedbackTypes(int selectIndex, List<FeedbackTopicInfo> typeInfos) {
        feedbackTypeInfos = typeInfos;
        selectedIndex = selectIndex;
        removeAllViews();
        optionViews.clear();
        if (typeInfos == null || typeInfos.size() < 2) {
            setVisibility(GONE);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < typeInfos.size(); i++) {
            View row = inflater.inflate(R.layout.holder_feedback_topic, this, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(typeInfos.get(i).name);
            // onClick reads the position back from the tag.
            row.setTag(i);
            row.setOnClickListener(this);
            row.setSelected(i == selectedIndex);
            addView(row);
            optionViews.add(row);
        }
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        List<FeedbackTopicInfo> list = feedbackTypeInfos;
        // Tapping the selected row again changes nothing; a tag from an older list is ignored.
        if (position == selectedIndex || list == null || position < 0 || position >= list.size()) {
            return;
        }
        selectedIndex = position;
        for (View row : optionViews) {
            row.setSelected(row == view);
        }
        if (optionSelectedListener != null) {
            optionSelectedListener.onOptionSelected(list.get(position), position);
        }
    }
}
