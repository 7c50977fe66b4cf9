package com.vungle.ads;

import android.view.View;

import app.browser.ui2.SizeLabelSelectListener;
import app.browser.ui2.SizePopup;

import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;

/**
 * Holder of the program's own click code, switching on the index it was built with.
 * 1: the size popup's "over 500" row: only that row stays marked, filter code 12 and the row's
 * text go to the popup's listener, and the popup closes.
 * 2: the back button of the tab manager's title bar: closes the screen.
 */
public final class e_2 implements View.OnClickListener {
    public final Object target;
    public final int index;

    public e_2(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 1: {
                SizePopup popup = (SizePopup) target;
                popup.resetTextColors();
                String text = popup.over500Text.getText().toString();
                popup.highlightOption(popup.over500Text, popup.threeTick);
                SizeLabelSelectListener listener = popup.dismissListener;
                if (listener != null) {
                    listener.onSizeLabelSelected(12, text);
                }
                popup.dismiss();
                break;
            }
            default: {
                ((WebBrowserManageTabActivity) target).finish();
                break;
            }
        }
    }
}
