/*
 * Row with a title and a ThinkToggleButton switch. The constructor sets the switch to the given
 * status without animation and attaches a click handler to the switch. The row itself never takes
 * clicks, because isItemClickable is overridden to return false. setToggleButtonStatus clears the
 * switch's status listener and then moves the switch without animation, but only when the status
 * differs.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.widget.TextView;

import listkit.ChooseDirectoryDialog;
import one.browser.video.downloader.web.navigation.R;

public class ThinkListItemViewToggle extends ThinkListItemView {
    public interface CommentClickListener {
    }
    /**
     * onBeforeToggle returns true unless overridden, so an implementer only has to provide
     * onToggleChanged.
     */
    public interface ToggleButtonClickListener {
        default boolean onBeforeToggle(int id, boolean status){return true;}
        void onToggleChanged(int id, boolean status);
    }

    public final ThinkListItemViewToggle.ToggleStatusListener toggleButtonListener = new ItemToggleListener(this);
    public final ThinkToggleButton toggleButton;
    public final TextView titleView;
    public final String title;
    public ToggleButtonClickListener toggleListener;
    @Override
    public int getLayout() {
        return R.layout.item_toggle;
    }
    /**
     * A false argument to setChecked or setUnchecked puts the thumb in place at once, with no
     * animation.
     */
    public ThinkListItemViewToggle(Context paramContext, int id, String title, boolean status) {
        super(paramContext, id);
        this.title = title;
        this.titleView = this.findViewById(R.id.th_tv_list_item_text);
        this.toggleButton = this.findViewById(R.id.th_toggle_button);
        this.toggleButton.setOnClickListener(new ChooseDirectoryDialog(this, 0));
        if (status) {
            this.toggleButton.setChecked(false);
        } else {
            this.toggleButton.setUnchecked(false);
        }
    }


    /**
     * Clicks go to the switch and not the row, so the base bindView adds no click handler or
     * background here.
     */
    @Override
    public final boolean isItemClickable() {
        return false;
    }

    /**
     * This reads the switch's checked field, which an animated change updates only when the
     * animation ends.
     */
    public boolean getToggleButtonStatus() {
        return this.toggleButton.checked;
    }

    public void setCommentClickListener(ThinkListItemViewToggle.CommentClickListener paramCommentClickListener) {
        this.comment.setOnClickListener(null);
    }

    public void setTitleTextColor(int color) {
        this.titleView.setTextColor(color);
    }

    public void setToggleButtonClickListener(ToggleButtonClickListener listener) {
        this.toggleListener = listener;
    }

    /**
     * The listener is cleared before anything else, so this change, and any later change until a
     * new listener is set, reports to no one. An equal status returns before the switch is
     * touched.
     */
    public void setToggleButtonStatus(boolean status) {
        ThinkToggleButton toggle = this.toggleButton;
        toggle.setThinkToggleButtonListener(null);
        if (status == toggle.checked) {
            return;
        }
        if (status) {
            toggle.setChecked(false);
        } else {
            toggle.setUnchecked(false);
        }
    }


        /**
         * ThinkToggleButton casts its listener to this type before reporting a change, so any
         * listener set on the button must implement it.
         */
        interface ToggleStatusListener extends ThinkToggleButton.StatusChangeListener {
            void onStatusChanged(ThinkToggleButton paramMaterialToggleButton, boolean paramBoolean);
        }
        @Override
        public final void bindView() {
            super.bindView();
            this.titleView.setText(this.title);
        }
}
