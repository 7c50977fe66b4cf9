package app.security.ui;

import android.view.View;

import com.sollevik.feature.browser.ui.view.BothSideSpinnerLayout;
import com.sollevik.feature.browser.ui.view.ImageSelectBar;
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
                layout.leftArrowView.setImageResource(R.drawable.ic_vector_arrow_up);
                ImageSelectBarHolder holder = layout.listener;
                if (holder != null) {
                    ImageSelectBar bar = holder.imageSelectBar;
                    if (bar.leftMode == 0) {
                        bar.spinnerLayout.handleLeftClick();
                    } else {
                        if (bar.leftPopup == null) {
                            bar.leftPopup = new SortPopupWindow(bar.getContext(), bar.leftOptions);
                            bar.leftPopup.listener = new SizeSelectListener(holder);
                        }
                        bar.leftPopup.showAsDropDown(bar.spinnerLayout, DensityUtils.dpToPx(bar.getContext(), 8.0F), 0);
                    }
                }
        }

    }
}
