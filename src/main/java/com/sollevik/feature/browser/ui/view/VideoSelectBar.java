/*
 * Holds the selection flags and child views of a bar for selecting videos. The constructor only
 * calls super, so the view fields stay null until code outside this class assigns them.
 * setAllCheckBoxStates, setFeedbackVisibility and setIsShowExpanded use those fields without null
 * checks. updateSelectedCount does nothing while countText is null.
 */
package com.sollevik.feature.browser.ui.view;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dragselect.ScrollStateListener;

import one.browser.video.downloader.web.navigation.R;

public class VideoSelectBar extends RelativeLayout {

    public boolean isExpanded;
    public boolean selectable;
    public boolean allSelected,allChecked;
    public ImageButton feedbackButton;
    public FrameLayout expandedContainer;
    public TextView countText;
    public CheckBox selectAllCheckBox;
    public ImageView iconView;

    //监听器
    public ScrollStateListener clickCallback;

    public VideoSelectBar(Context context) {
        super(context);
    }
    /**
     * Sets the allChecked flag and the checkbox to the same value.
     */
    public void setAllCheckBoxStates(boolean active) {
        allChecked = active;
        selectAllCheckBox.setChecked(active);
    }

    public void setClickCallBack(ScrollStateListener callBack){
        // A null argument is ignored, and the callback set earlier stays in place.
        if (callBack!=null) clickCallback = callBack;
    }



    public void setFeedbackVisibility(boolean isVisible) {
        if (isVisible) {
           feedbackButton.setVisibility(VISIBLE);
        }else {
            feedbackButton.setVisibility(GONE);
        }
    }

    public void setIsShowExpanded(boolean isShowExpanded) {
        isExpanded = isShowExpanded;
        expandedContainer.setVisibility(isShowExpanded?VISIBLE:GONE);
    }

    public final void updateSelectedCount(int selectedCount, int totalCount) {
        if (countText!=null && getContext()!=null) {
            // Formats the video_selected_count string with both numbers, for example 3 selected
            // out of 10 total.
            String text = getContext().getString(R.string.video_selected_count,selectedCount,totalCount);
            countText.setText(text);
        }
    }


}
