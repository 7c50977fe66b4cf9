/*
 * Row of equal-width buttons that acts as a single-choice bar and starts a new traffic scan when
 * the choice changes. setSegments builds one SegmentButton per title inside the inflated
 * container, copies a SegmentStyle into them and selects the first. Each click goes through
 * selectButton. selectButton updates every button's look and, when a listener is set, uses it to
 * reach the activity: it sets the sort type, starts a scan, shows the loading indicator and turns
 * clicks off until setClickIsEnabled(true) is called.
 */
package com.belrovio.networktraffic.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;

import trafficcontract.NetworkTrafficPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.lifecycle2.Logger2;

import app.mvp.PresenterHolder;

import one.browser.video.downloader.web.navigation.R;

import segment.ActivitySegmentListener;
import segment.SegmentTitles;

import app.util.DensityUtils;

public class SegmentControl extends LinearLayout {

    public static final int INITIAL_INDEX = 0;

    static {
        // Touches the logger class so that it is initialized
        String tag = Logger2.tag;
    }

    public final LinearLayout buttonContainer;

    /**
     * Raw list of SegmentButton, null until setSegments runs; list position is the segment index.
     */
    public ArrayList buttons;

    public SegmentClickListener listener;
    /**
     * While false, selectButton ignores both clicks and calls from code.
     */
    public boolean clickEnabled = true;

    public SegmentControl(Context context, @Nullable AttributeSet set) {
        super(context, set, 0 /*defStyleAttr*/);

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout to this control; bg_layout is where the
        // buttons are added.
        final View rootView = inflater.inflate(R.layout.view_segment_control, this);

        buttonContainer = rootView.findViewById(R.id.bg_layout);
    }

    /**
     * Only stores style values and a 14dp text size on each button. Colors and backgrounds appear
     * once setIsSelected runs, which setSegments causes for every button by selecting the first.
     */
    private void setButtonAppearance(@NonNull SegmentStyle segmentStyle) {
        if (buttons == null || buttons.isEmpty()) {
            return;
        }

        Iterator allButtons = buttons.iterator();

        while(allButtons.hasNext()) {
            SegmentButton segmentButton = (SegmentButton)allButtons.next();

            segmentButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
            int buttonPosition = buttons.indexOf(segmentButton);
            int buttonIndex = buttons.indexOf(segmentButton);
            int buttonCount = buttons.size();

            Drawable normalDrawable = segmentStyle.normalBackground;
            Drawable selectedDrawable = segmentStyle.selectedBackground;
            int normalTextColor = segmentStyle.normalTextColor;
            int selectedTextColor = segmentStyle.selectedTextColor;

            segmentButton.normalBackground = normalDrawable;
            segmentButton.selectedBackground = selectedDrawable;
            segmentButton.normalTextColor = normalTextColor;
            segmentButton.selectedTextColor = selectedTextColor;
            // Bold text in both states
            segmentButton.normalTextStyle = 1;
            segmentButton.selectedTextStyle = 1;
        }
    }

    public final void selectButton(View view) {
        if (!clickEnabled) {
            return;
        }

        SegmentButton btn = (SegmentButton) view;

        if (!buttons.contains(btn)) {
            return;
        }

        if (btn.getIsSelected()) {
            return;
        }

        for (Object button : buttons) {
            SegmentButton btnAgain = (SegmentButton) button;
            // Only the clicked button becomes selected, and all others are reset.
            btnAgain.setIsSelected(btnAgain.equals(btn));
        }

        int index = buttons.indexOf(btn);

        if (listener != null) {
            // The listener is expected to be an ActivitySegmentListener; its activity field gives
            // access to the presenter and views.
            NetworkTrafficMainActivity activity =
                    ((ActivitySegmentListener) listener).activity;
            Logger2 logger = NetworkTrafficMainActivity.logger;
            logger.debug("==> onSegmentClick: " + index);
            PresenterHolder<NetworkTrafficPresenter> presenterHolder = activity.presenterHolder;
            // Clicks stay off while the new scan runs; this control never turns them back on
            // itself.
            activity.segmentControl.setClickIsEnabled(false);
            // The segment index doubles as the sort type for the scan, which gets no minimum scan
            // time.
            switch (index) {
                case 0:
                    activity.sortType = 0;
                    presenterHolder.getPresenter().startScan(activity.sortType, 0L);
                    break;
                case 1:
                    activity.sortType = 1;
                    presenterHolder.getPresenter().startScan(activity.sortType, 0L);
                    break;
                case 2:
                    activity.sortType = 2;
                    presenterHolder.getPresenter().startScan(activity.sortType, 0L);
                    break;
                default:
                    logger.error("unknown segment", null);
                    break;
            }
            activity.loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    public final void setSegments(SegmentTitles segments, @NonNull SegmentStyle style) {
        int buttonMargin = DensityUtils.dpToPx((float) 3);
        int overlap = DensityUtils.dpToPx(0f);

        this.buttons = new ArrayList();
        for (int i = 0; i < segments.size(); ++i) {
            String s = segments.get(i);
            SegmentButton button = new SegmentButton(this.getContext(), (AttributeSet) null, 0);
            button.selected = false;
            // Width 0 with weight 1 gives each button an equal share of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F);
            // 3dp goes before every button but the first; the outer edges use overlap, which is 0.
            if (i == 0) {
                params.setMarginStart(overlap);
            } else if (i == segments.size() - 1) {
                params.setMarginStart(buttonMargin);
                params.setMarginEnd(overlap);
            } else {
                params.setMarginStart(buttonMargin);
            }
            params.topMargin = overlap;
            params.bottomMargin = overlap;
            button.setLayoutParams(params);
            button.setText(s);
            button.setAllCaps(false);
            button.setGravity(Gravity.CENTER);
            button.setStateListAnimator(null);
            this.buttonContainer.addView(button);
            this.buttons.add(button);
            button.setOnClickListener(v -> {
                selectButton(v);
            });
        }

        this.setButtonAppearance(style);

        // Selecting the first button through selectButton also starts the first scan if a listener
        // is already set; a listener set later misses this scan.
        if (!this.buttons.isEmpty()) {
            this.selectButton((View) this.buttons.get(INITIAL_INDEX));
        }

    }

    /**
     * Returns the internal list itself, so changes by the caller affect the control.
     */
    public List<SegmentButton> getButtons() {
        return this.buttons;
    }

    public int getSelectedIndex() {
        for (int i = 0; i < this.buttons.size(); ++i) {
            SegmentButton button = (SegmentButton) this.buttons.get(i);
            if (button.getIsSelected()) {
                return i;
            }
        }
        // -1 when no button is selected, for example before the first selection.
        return -1;
    }

    public void setButtonSelected(int index) {
        // Indexes at or past the end are ignored; selection goes through selectButton, so it also
        // starts a scan.
        if (index >= this.buttons.size()) {
            return;
        }
        this.selectButton((View) this.buttons.get(index));
    }

    public void setClickIsEnabled(boolean isEnabled) {
        this.clickEnabled = isEnabled;
    }

    public void setListener(SegmentClickListener listener) {
        this.listener = listener;
    }

    public void setPadding(float padding) {
        int paddingPx = DensityUtils.dpToPx(padding);
        this.buttonContainer.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
    }

    public static final class SegmentStyle {

        public Drawable normalBackground;
        public Drawable selectedBackground;
        public int selectedTextColor;
        public int normalTextColor;
    }

    /**
     * Has no methods; selectButton casts it to ActivitySegmentListener.
     */
    public interface SegmentClickListener {
    }
}
