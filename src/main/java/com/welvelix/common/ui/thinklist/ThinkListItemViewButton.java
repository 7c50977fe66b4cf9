/*
 * Row type that uses the item_button layout and replaces the base comment and bind steps.
 */
package com.welvelix.common.ui.thinklist;

import android.widget.TextView;
import one.browser.video.downloader.web.navigation.R;

public class ThinkListItemViewButton extends ThinkListItemView {
    public void setButtonClickListener(ButtonClickListener listener) {
    }
    @Override
    public void setComment(CharSequence comment) {
        this.comment.setText(comment);
        throw null;
    }
    @Override
    public final void bindView() {
        TextView tvContent = this.findViewById(R.id.th_tv_list_item_text);
        tvContent.setText(null);
        throw null;
    }
    @Override
    public int getLayout() {
        return R.layout.item_button;
    }

    /**
     * Type of the argument to setButtonClickListener; it declares no methods.
     */
    public interface ButtonClickListener {
    }
    protected ThinkListItemViewButton() {
        super(null, 0);
    }
}
