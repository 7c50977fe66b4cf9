/*
 * Base row view for ThinkList. The constructor inflates the layout named by the subclass's
 * getLayout into this vertical LinearLayout, then finds the icon, comment and red-dot children by
 * id. Subclasses add their own children and override bindView to fill them; most call this
 * bindView first, so clickable rows get a click handler and the list item background. ThinkList
 * sets position to the row's index, and extraData carries any object the caller attaches to the
 * row.
 */
package com.welvelix.common.ui.thinklist;

import app.dispatch4.TaskRunnable2;
import app.dispatch4.ViewClickListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import one.browser.video.downloader.web.navigation.R;

public abstract class ThinkListItemView extends LinearLayout {
    /**
     * Row-click callback that receives the row's position and view id.
     */
    public interface ItemClickListener {
        void onItemClick(int position, int id);
    }

    public final ImageView icon;
    public final TextView comment;
    public final View redDot;
    public Object extraData;
    public View divider;
    public ItemClickListener itemClickListener = null;
    public int position;
    public static final int DEFAULT_VALUE = 0;
    /**
     * getLayout is called here before any subclass field is assigned, so overrides must return a
     * fixed resource id and must not depend on instance state.
     */
    public ThinkListItemView(Context context,int id) {
        super(context);
        this.setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(this.getLayout(), this);
        this.setId(id);
        this.icon = (ImageView)this.findViewById(R.id.iv_icon);
        this.comment = (TextView)this.findViewById(R.id.tv_comment);
        // This is null when the inflated layout has no such view, and setRedDot checks for that
        // case.
        this.redDot = this.findViewById(R.id.v_red_dot);
        AppCompatTextView newIndicator = (AppCompatTextView)this.findViewById(R.id.tv_new_indicator);
    }
    /**
     * Rows where isItemClickable is false skip both the click handler and the background, so they
     * look and act static.
     */
    public void bindView() {
        if(this.isItemClickable()) {
            this.setOnClickListener(new ViewClickListener(this, 24));
            this.setBackgroundResource(R.drawable.th_list_item_background);
        }
    }

    public abstract int getLayout();

    /**
     * Key-value rows are excluded here, and the toggle row overrides this method to return false
     * as well.
     */
    public boolean isItemClickable() {
        return !(this instanceof ThinkListItemViewTextKeyValue);
    }
    public Object getExtraData() {
        return this.extraData;
    }
    public int getPosition() {
        return this.position;
    }
    public void setComment(CharSequence comment) {
        this.comment.setText(comment);
        this.comment.setVisibility(VISIBLE);
    }
    /**
     * The change is not applied now; it is posted to this view's queue and runs later on the UI
     * thread.
     */
    public void setDividerVisible(boolean show) {
        this.post(new TaskRunnable2(4, this, show));
    }
    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }
    public void setIcon(Drawable icon) {
        this.icon.setImageDrawable(icon);
        this.icon.setVisibility(View.VISIBLE);
    }

    public void setIcon(int resId) {
        this.icon.setImageResource(resId);
        this.icon.setVisibility(View.VISIBLE);
    }

    public void setIconColorFilter(int color) {
        this.icon.setColorFilter(color);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * This does nothing when the layout has no red-dot view. Hiding uses GONE, so the dot then
     * takes up no space.
     */
    public void setRedDot(boolean visible) {
        View v = this.redDot;
        if (visible) {
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        } else if (v != null) {
            v.setVisibility(GONE);
        }
    }

    public void setThinkItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
