/*
 * Forwards the state of the image select bar's select-all checkbox to the bar's click callback on
 * each tap.
 */
package app.browser.ui2;

import android.view.View;

import com.sollevik.feature.browser.ui.view.ImageSelectBar;

import app.dragselect.ScrollStateListener;

public final class ImageSelectBarCheckListener implements View.OnClickListener {
    public final ImageSelectBar imageSelectBar;

    public ImageSelectBarCheckListener(ImageSelectBar imageSelectBar) {
        this.imageSelectBar = imageSelectBar;
    }

    @Override
    public final void onClick(View view) {
        ImageSelectBar bar = this.imageSelectBar;
        // The value sent is whatever the checkbox shows when the tap is handled; without a
        // callback the tap has no effect.
        boolean isChecked = bar.selectAllCheckBox.isChecked();
        ScrollStateListener callback = bar.clickCallBack;
        if (callback != null) {
            callback.onActiveChanged(isChecked);
        }
    }
}
