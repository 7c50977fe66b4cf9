/*
 * Row that shows a key and a value in the key-value layout. The constructor and setters only store
 * the strings and styling in fields, and bindView copies them into the two text views. Any change
 * made after binding appears only at the next bindView. The base isItemClickable returns false for
 * this type, so no click handler or list background is set.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;
import one.browser.video.downloader.web.navigation.R;

public class ThinkListItemViewTextKeyValue extends ThinkListItemView {
    public String key;
    public String value;
    /**
     * Zero in a color or size field means "not set", and bindView then keeps that part of the
     * inflated style.
     */
    public int keyTextColor = 0;
    public int valueTextColor = 0;
    public float valueTextSizeInDip = 0.0F;
    public boolean valueTextBold = false;
    public void setValueTextBold(boolean valueTextBold) {
        this.valueTextBold = valueTextBold;
    }
    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }
    public void setValueTextSizeInDip(float valueTextSizeInDip) {
        this.valueTextSizeInDip = valueTextSizeInDip;
    }
    public void setKeyTextColor(int keyTextColor) {
        this.keyTextColor = keyTextColor;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public void setValue(String value) {
        this.value = value;
    }
    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_key_value;
    }
    /**
     * This passes the base DEFAULT_VALUE of 0 as the view id, so every key-value row gets id 0.
     */
    public ThinkListItemViewTextKeyValue(Context context,String key, String value) {
        super(context, DEFAULT_VALUE);
        this.key = key;
        this.value = value;

    }

    @Override
    public final void bindView() {
        // The base step runs but changes nothing, because isItemClickable is false for this class.
        super.bindView();
        TextView keyView = this.findViewById(R.id.th_tv_list_item_key);
        keyView.setText(this.key);
        if (this.keyTextColor != 0) {
            keyView.setTextColor(this.keyTextColor);
        }

        TextView valueView = this.findViewById(R.id.th_tv_list_item_value);
        valueView.setText(this.value);
        if (this.valueTextColor != 0) {
            valueView.setTextColor(this.valueTextColor);
        }

        if (this.valueTextSizeInDip != 0.0F) {
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.valueTextSizeInDip);
        }

        // Bold is only ever added. Once a bound view is bold, setting the flag back to false does
        // not undo it.
        if (this.valueTextBold) {
            valueView.setTypeface(valueView.getTypeface(), Typeface.BOLD);
        }
    }
}
