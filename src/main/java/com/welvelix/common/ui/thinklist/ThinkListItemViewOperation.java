/*
 * Row with a title plus an optional big icon, value text, remark image and trailing arrow. The
 * title is kept in a field and written to its TextView by bindView, or at once by setTitleText.
 * The other setters write straight to their views and make those views visible.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import one.browser.video.downloader.web.navigation.R;

public class ThinkListItemViewOperation extends ThinkListItemView {
    public final ImageView bigIcon;
    public final ImageView arrow;
    public final ImageView remarkImage;
    public final TextView valueView;
    public String title;
    public final TextView titleView;
    /**
     * The base constructor has already inflated the operation layout, so these lookups find its
     * views; the title appears only when bindView runs.
     */
    public ThinkListItemViewOperation(Context context,int id, String title) {
        super(context, id);
        this.bigIcon = this.findViewById(R.id.th_iv_big_icon);
        this.title = title;
        this.titleView = this.findViewById(R.id.th_tv_list_item_text);
        this.valueView = this.findViewById(R.id.th_tv_list_item_operation_value);
        this.remarkImage = this.findViewById(R.id.th_iv_remark);
        this.arrow = this.findViewById(R.id.th_iv_arrow);
    }
    @Override
    public final void bindView() {
        // Rows of this type count as clickable, so the base step attaches the click handler and
        // background before the title is written.
        super.bindView();
        this.titleView.setText(this.title);
    }
    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_operation;
    }
    public void setArrowVisibility(boolean show) {
        // A hidden arrow frees its space.
        int visibility = show ? View.VISIBLE : View.GONE;
        this.arrow.setVisibility(visibility);
    }
    /**
     * The setter forces the view VISIBLE, and nothing in this class hides it again.
     */
    public void setBigIcon(Drawable icon) {
        this.bigIcon.setImageDrawable(icon);
        this.bigIcon.setVisibility(View.VISIBLE);
    }

    public void setBigIcon(int resId) {
        this.bigIcon.setImageResource(resId);
        this.bigIcon.setVisibility(View.VISIBLE);
    }

    public void setBigIconFilter(int color) {
        this.bigIcon.setColorFilter(color);
    }
    public void setRemarkImageView(int resId) {
        this.remarkImage.setImageResource(resId);
        this.remarkImage.setVisibility(View.VISIBLE);
    }

    /**
     * This updates both the field and the view, so a later bindView shows the same title.
     */
    public void setTitleText(String title) {
        this.title = title;
        this.titleView.setText(title);
    }

    /**
     * The value view is shown as soon as a value is set, even when that value is empty.
     */
    public void setValue(CharSequence value) {
        this.valueView.setText(value);
        this.valueView.setVisibility(View.VISIBLE);
    }

    public void setValueTextColor(int color) {
        this.valueView.setTextColor(color);
    }
}
