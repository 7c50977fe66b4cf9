package com.vungle.ads;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.browser.ui2.SizeLabelSelectListener;
import app.browser.ui2.SizePopup;

import com.belrovio.common.taskresult.view.AdsCardView;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;

/**
 * Holder of the program's own click code, switching on the index it was built with.
 * 1: the size popup's "over 1000" row: only that row stays marked, filter code 11 and the row's
 * text go to the popup's listener, and the popup closes.
 * 2: the "remove ads" view of an ads card: opens the licence upgrade screen.
 */
public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int index;

    public d_2(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 1: {
                SizePopup popup = (SizePopup) target;
                popup.resetTextColors();
                String text = popup.over1000Text.getText().toString();
                popup.highlightOption(popup.over1000Text, popup.twoTick);
                SizeLabelSelectListener listener = popup.dismissListener;
                if (listener != null) {
                    listener.onSizeLabelSelected(11, text);
                }
                popup.dismiss();
                break;
            }
            default: {
                AdsCardView cardView = (AdsCardView) target;
                Context context = cardView.context;
                context.startActivity(new Intent(context, AppLicenseUpgradeActivity.class));
                break;
            }
        }
    }
}
