/*
 * Holds the state and views of the bar above a selectable image list: a select-all checkbox, a
 * selected-count label, an expandable container and a two-sided spinner that shows the sort and
 * size-filter choices. The only constructor just calls super, so every view field stays null until
 * it is assigned from outside. Each setter stores its value and, where it touches a view, updates
 * that view at once. setAllCheckBoxStates, setIsShowExpanded and setShouldShowSpinner need their
 * views assigned first, while setSizeFilter skips the label when spinnerLayout is null.
 */
package com.sollevik.feature.browser.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.browser.ui2.SizePopup;
import app.browser.ui2.SortPopupWindow;

import one.browser.video.downloader.web.navigation.R;

import app.dragselect.ScrollStateListener;

public class ImageSelectBar extends RelativeLayout {

    public int sortType;
    public int sizeFilter;
    /** What the spinner's left side opens: 0 leaves it to the spinner layout, any other value the sort popup. */
    public int leftMode;

    public boolean allCheckBoxStates;
    public int selectedTotal;
    public boolean isMixShow;
    public CheckBox selectAllCheckBox;
    public TextView countText;
    public ImageView selectedIcon;
    public LottieAnimationView loadingAnimation;
    public boolean isShowExpanded;
    public FrameLayout expandedContainer;
    public BothSideSpinnerLayout spinnerLayout;
    public boolean shouldShowSpinner;
    public boolean selectable;
    public boolean isSortAscending;
    public ScrollStateListener clickCallBack;

    @SuppressLint("SetTextI18n")
    public final void updateCountText(int selectedTotal, int size) {
        this.selectedTotal = size;
        if (countText != null) {
            if (this.isMixShow) {
                countText.setText(selectedTotal + "/" + size);
            } else {
                countText.setText(getContext().getString(R.string.image_selected_count, selectedTotal, size));
            }
        }
    }
    public SortPopupWindow sortView;
    public SizePopup sizeView;


    public boolean getIsMixShow() {
        return isMixShow;
    }



    public void setAllCheckBoxStates(boolean state) {
        this.allCheckBoxStates = state;
        // Sets the field and the checkbox together so they stay in agreement.
        selectAllCheckBox.setChecked(state);
    }



    public void setClickCallBack(ScrollStateListener callBack) {
        // A null callback is ignored and the previous one stays, so this setter cannot clear the
        // callback.
        if (callBack != null) {
            this.clickCallBack = callBack;
        }
    }

    public void setIsMixShow(boolean mixShow) {
        this.isMixShow = mixShow;
    }

    public void setIsShowExpanded(boolean showExpanded) {
        isShowExpanded = showExpanded;
        // GONE rather than INVISIBLE, so the collapsed container takes no space in the layout.
        expandedContainer.setVisibility(showExpanded ? VISIBLE : GONE);
    }

    public void setShouldShowSpinner(boolean shouldShowSpinner) {
        this.shouldShowSpinner = shouldShowSpinner;
        if (shouldShowSpinner) {
            spinnerLayout.setVisibility(VISIBLE);
        } else {
            spinnerLayout.setVisibility(GONE);
        }
    }

    public void setSizeFilter(int sizeFilter) {
        this.sizeFilter = sizeFilter;

        if (spinnerLayout != null) {
            String rightText;
            // 11 and 12 select the two pixel-threshold labels. Every other value, 0 included,
            // falls back to the all-dimensions label, so the right side always shows some text.
            switch (sizeFilter) {
                case 11:
                    rightText = getContext().getString(R.string.over_1000px);
                    break;
                case 12:
                    rightText = getContext().getString(R.string.over_500px);
                    break;
                default:
                    rightText = getContext().getString(R.string.all_dimensions);
                    break;
            }
            spinnerLayout.setRightText(rightText);
        }
    }

    public void setSortType(int sortType) {
        // Only stores the value. Unlike setSizeFilter, it refreshes no label.
        this.sortType = sortType;
    }
    public ImageSelectBar(Context context) {
        super(context);
    }
}
