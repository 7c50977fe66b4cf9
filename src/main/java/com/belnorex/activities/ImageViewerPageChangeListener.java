/*
 * Keeps the viewer activity's current position and title counter in step with the pager, and
 * closes the activity instead when the adapter has no items.
 */
package com.belnorex.activities;

import androidx.viewpager2.widget.ViewPager2;

import app.logging.LogHelper;

public final class ImageViewerPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final VTImageViewerActivity activity;

    public ImageViewerPageChangeListener(VTImageViewerActivity vtImageViewerActivity) {
        this.activity = vtImageViewerActivity;
    }


    @Override
    public final void onPageSelected(int position) {
        // An empty item list finishes the viewer before the position or title is touched.
        if( activity.adapter.items.size() <= 0 ) {
            activity.finish();
            return;
        }

        activity.currentPosition = position;

        LogHelper.logValue("onPageSelected\uff0cposition: ", position, VTImageViewerActivity.LOG);
        // Position is zero-based, so the first of five pages shows "1/5".
        activity.titleBar.setTitle((position + 1) + "/" + activity.adapter.items.size());
    }

}
