/*
 * Applies a size filter chosen in the size popup to the image select bar: it stores the filter
 * code, resets the spinner icons, shows the label and reports the code to the bar's onStop
 * callback.
 */
package app.browser.ui2;

import com.sollevik.feature.browser.ui.view.ImageSelectBar;

import app.dragselect.ScrollStateListener;

public final class SizeLabelSelectListener {
    public final ImageSelectBarHolder holder;

    public SizeLabelSelectListener(ImageSelectBarHolder holder) {
        this.holder = holder;
    }

    public final void onSizeLabelSelected(int sizeLabel, String label) {
        ImageSelectBarHolder localHolder = this.holder;
        ImageSelectBar bar = localHolder.imageSelectBar;
        bar.sizeFilter = sizeLabel;
        bar.spinnerLayout.resetSpinnerIcons();
        bar.spinnerLayout.setRightText(label);

        ScrollStateListener callback = bar.clickCallBack;
        if (callback != null) {
            callback.onStop(bar.sizeFilter);
        }
    }
}
