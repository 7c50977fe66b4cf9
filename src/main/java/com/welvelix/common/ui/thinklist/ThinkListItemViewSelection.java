/*
 * Single-choice row that shows a title and a check icon. setChecked shows or hides the check
 * without moving the layout. bindView runs the base step, writes the stored title, and sets the
 * list item background again.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import one.browser.video.downloader.web.navigation.R;

public class ThinkListItemViewSelection extends ThinkListItemView {
    public final TextView titleView;
    public final ImageView checkIcon;
    public String title;
    @Override
    public int getLayout() {
        return R.layout.item_selection;
    }
    /**
     * The check icon starts with a fixed color filter, and setCheckColorFilter replaces it.
     */
    public ThinkListItemViewSelection(Context context, int id,String title) {
        super(context, id);
        this.title = title;
        this.titleView = this.findViewById(R.id.th_tv_list_item_text);
        this.checkIcon = this.findViewById(R.id.th_iv_list_item_checked);
        this.checkIcon.setColorFilter(0xFF9E9C99);
    }

    public void setCheckColorFilter(int color) {
        this.checkIcon.setColorFilter(color);
    }

    public void setChecked(boolean checked) {
        // An unchecked row keeps the icon's space and the
        // layout does not shift.
        int visibility = checked ? View.VISIBLE : View.INVISIBLE;
        checkIcon.setVisibility(visibility);
    }

    /**
     * This updates the field together with the view, so a later bindView keeps the new title.
     */
    public void setTitleText(String title) {
        this.title = title;
        this.titleView.setText(title);
    }
    @Override
    public final void bindView() {
        super.bindView();
        this.titleView.setText(this.title);
        this.setBackgroundResource(R.drawable.th_list_item_background);
    }
}
