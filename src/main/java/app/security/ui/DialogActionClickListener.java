/*
 * Click listener whose kind picks the target: kind 0 dismisses the send-verify-code error dialog.
 * Any other kind handles the left spinner of a BothSideSpinnerLayout: it turns the arrow up, then
 * either passes the click to the spinner layout or shows a sort popup, depending on the bar's
 * leftMode.
 */
package app.security.ui;

import android.view.View;

import com.sollevik.feature.browser.ui.view.BothSideSpinnerLayout;
import com.sollevik.feature.browser.ui.view.ImageSelectBar;
import com.sollevik.feature.browser.ui.view.ImageSelectBarSpinnerListener;
import com.belnorex.security.VerifyEmailActivity;

import app.browser.ui2.ImageSelectBarHolder;
import app.browser.ui2.SizeSelectListener;
import app.browser.ui2.SortPopupWindow;
import app.util.DensityUtils;

import one.browser.video.downloader.web.navigation.R;

public final class DialogActionClickListener implements View.OnClickListener{

    public final Object target;
    public final int kind;

    public DialogActionClickListener(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((VerifyEmailActivity.SendVerifyCodeErrorDialog) this.target).dismiss();
                break;
            default:
                BothSideSpinnerLayout layout = (BothSideSpinnerLayout) this.target;
                layout.leftSpinnerImage.setImageResource(R.drawable.ic_vector_arrow_up);
                // With no spinner listener attached, only the arrow icon changes.
                ImageSelectBarSpinnerListener spinnerListener = (ImageSelectBarSpinnerListener) layout.spinnerListener;
                if (spinnerListener != null) {
                    ImageSelectBarHolder holder = new ImageSelectBarHolder(spinnerListener.imageSelectBar);
                    ImageSelectBar bar = holder.imageSelectBar;
                    // leftMode 0 lets the spinner layout handle the click itself; any other mode
                    // uses the sort popup.
                    if (bar.leftMode == 0) {
                        bar.spinnerLayout.handleLeftClick();
                    } else {
                        // The popup is built once and stored on the bar, so later clicks reuse it
                        // with the sort type and listener it got when first built.
                        if (bar.sortView == null) {
                            bar.sortView = new SortPopupWindow(bar.getContext(), bar.sortType);
                            bar.sortView.listener = new SizeSelectListener(holder);
                        }
                        // Anchored below the spinner layout and moved 8dp along x, converted to
                        // pixels for the screen density.
                        bar.sortView.showAsDropDown(bar.spinnerLayout, DensityUtils.dpToPx(bar.getContext(), 8.0F), 0);
                    }
                }
        }

    }
}
