/*
 * Applies a sort type chosen from the sort popup to the image select bar: it stores the type,
 * resets the spinner icons and reports the type to the bar's onPositionChanged callback.
 */
package app.browser.ui2;

import com.sollevik.feature.browser.ui.view.ImageSelectBar;

import app.dragselect.ScrollStateListener;

public final class SizeSelectListener {
    public final ImageSelectBarHolder holder;

    public SizeSelectListener(ImageSelectBarHolder holder) {
        this.holder = holder;
    }

    public final void onSizeSelected(int sortType, String label) {
        ImageSelectBarHolder localHolder = this.holder;
        ImageSelectBar bar = localHolder.imageSelectBar;
        bar.sortType = sortType;
        bar.spinnerLayout.resetSpinnerIcons();

        ScrollStateListener callback = bar.clickCallBack;
        if (callback != null) {
            callback.onPositionChanged(bar.sortType);
        }
    }
}
