/*
 * Plain text row that uses the text layout. Its setters only record the color, the size in dip and
 * the bold flag. bindView clears the text view and then applies those values, so they must be set
 * before binding.
 */
package com.welvelix.common.ui.thinklist;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;
import one.browser.video.downloader.web.navigation.R;

public class ThinkListItemViewText extends ThinkListItemView{
    public int textColor;
    public float textSizeInDip;
    public boolean textBold;
    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_text;
    }

    @Override
    public final void bindView() {
        super.bindView();
        // The text view is looked up on every bind instead of being kept in a field.
        TextView contentView = this.findViewById(R.id.th_tv_list_item_text);
        contentView.setText(null);
        // A color or size left at 0 is unset and keeps the inflated style.
        if (this.textColor != 0) {
            contentView.setTextColor(this.textColor);
        }
        if (this.textSizeInDip != 0.0F) {
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSizeInDip);
        }
        if (this.textBold) {
            // Adds bold while keeping the current family. A false flag does not restore the normal
            // weight on a view that was bound bold before.
            contentView.setTypeface(contentView.getTypeface(), Typeface.BOLD);
        }
    }

    public void setTextBold(boolean bold) {
        this.textBold = bold;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSizeInDip(float size) {
        this.textSizeInDip = size;
    }
    protected ThinkListItemViewText() {
        super(null, 0);
    }
}
