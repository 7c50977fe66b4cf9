/*
 * Flips the image select bar's ascending flag on each tap, swaps the arrow icon to match and
 * reports the new order to the bar's callback.
 */
package app.browser.ui2;

import android.view.View;

import com.sollevik.feature.browser.ui.view.ImageSelectBar;

import one.browser.video.downloader.web.navigation.R;

import app.dragselect.ScrollStateListener;

public final class ImageSelectBarToggleListener implements View.OnClickListener {
    public final ImageSelectBar imageSelectBar;

    public ImageSelectBarToggleListener(ImageSelectBar imageSelectBar) {
        this.imageSelectBar = imageSelectBar;
    }

    @Override
    public final void onClick(View view) {
        ImageSelectBar bar = this.imageSelectBar;
        boolean currentState = bar.isSortAscending;
        bar.isSortAscending = !currentState;

        // currentState holds the old value. Going from descending to ascending shows the
        // not-expanded icon; going back shows the expanded one.
        if (!currentState) {
            bar.selectedIcon.setImageResource(R.drawable.ic_vector_not_expanded);
        } else {
            bar.selectedIcon.setImageResource(R.drawable.ic_vector_expanded);
        }

        ScrollStateListener callback = bar.clickCallBack;
        if (callback != null) {
            callback.onEnabledChanged(bar.isSortAscending);
        }
    }
}
