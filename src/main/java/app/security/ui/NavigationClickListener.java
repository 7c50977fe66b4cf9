/*
 * Click listener with three targets chosen by kind: 0 finishes VerifySecurityQuestionActivity, 1
 * opens the size filter popup under the right spinner of a BothSideSpinnerLayout, and any other
 * value finishes SettingActivity. The target is typed as KeyEvent.Callback, which both activities
 * and views implement, so one field can hold either.
 */
package app.security.ui;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.sollevik.feature.browser.ui.view.BothSideSpinnerLayout;
import com.sollevik.feature.browser.ui.view.ImageSelectBar;
import com.sollevik.feature.browser.ui.view.ImageSelectBarSpinnerListener;
import com.belnorex.security.VerifySecurityQuestionActivity;

import app.browser.ui2.ImageSelectBarHolder;
import app.browser.ui2.SizeLabelSelectListener;
import app.browser.ui2.SizePopup;
import app.util.DensityUtils;

import one.browser.video.downloader.web.navigation.R;

public final class NavigationClickListener implements View.OnClickListener{

    /**
     * The target's class must match kind; a mismatch throws ClassCastException on click.
     */
    public final KeyEvent.Callback target;
    public final int kind;

    public NavigationClickListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((VerifySecurityQuestionActivity) this.target).finish();
                break;
            case 1:
                BothSideSpinnerLayout layout = (BothSideSpinnerLayout) this.target;
                layout.rightSpinnerImage.setImageResource(R.drawable.ic_vector_arrow_up);
                ImageSelectBarSpinnerListener spinnerListener = (ImageSelectBarSpinnerListener) layout.spinnerListener;
                // Without a spinner listener, only the arrow icon turns up.
                if (spinnerListener != null) {
                    ImageSelectBarHolder holder = new ImageSelectBarHolder(spinnerListener.imageSelectBar);
                    ImageSelectBar bar = holder.imageSelectBar;
                    // Built once and kept on the bar, so the size filter passed at the first build
                    // is what it starts with, and later clicks reuse the same popup.
                    if (bar.sizeView == null) {
                        bar.sizeView = new SizePopup(bar.getContext(), bar.sizeFilter);
                        bar.sizeView.dismissListener = new SizeLabelSelectListener(holder);
                    }
                    // Shown against the spinner layout with Gravity.END and an x offset of -8dp,
                    // converted to pixels.
                    bar.sizeView.showAsDropDown(bar.spinnerLayout, -DensityUtils.dpToPx(bar.getContext(), 8.0F), 0, Gravity.END);
                }
                break;
            default:
                ((SettingActivity) this.target).finish();
        }


    }
}
