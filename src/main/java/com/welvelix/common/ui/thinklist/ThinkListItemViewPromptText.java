/*
 * Text row with a prompt line and a content line. The setters only store the content line's color,
 * size in dip and bold flag, and bindView applies them. For that reason the setters must be called
 * before bindView to have any effect.
 */
package com.welvelix.common.ui.thinklist;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;
import one.browser.video.downloader.web.navigation.R;

public class ThinkListItemViewPromptText extends ThinkListItemView {
    /**
     * This is assigned only in bindView, so getContent needs bindView to have run first.
     */
    public TextView contentView;
    public int textColor;
    public float textSizeInDip;
    public boolean textBold;

    public String getContent() {
        return this.contentView.getText().toString();
    }
    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_prompt_text;
    }

    /**
     * Both text views are cleared first, and then only the styling fields that were set are
     * applied to the content view.
     */
    @Override
    public final void bindView() {
        super.bindView();
        TextView title = this.findViewById(R.id.th_tv_list_item_prompt);
        title.setText(null);
        this.contentView = this.findViewById(R.id.th_tv_list_item_text);
        this.contentView.setText(null);
        // A color or size left at 0 is unset and keeps the inflated style.
        if (this.textColor != 0) {
            this.contentView.setTextColor(this.textColor);
        }
        if (this.textSizeInDip != 0.0F) {
            this.contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSizeInDip);
        }
        if (this.textBold) {
            // Passing the current typeface keeps its family and adds bold. A false flag leaves the
            // weight unchanged and does not clear bold.
            this.contentView.setTypeface(this.contentView.getTypeface(), Typeface.BOLD);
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
    protected ThinkListItemViewPromptText() {
        super(null, 0);
    }
}
