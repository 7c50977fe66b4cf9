/*
 * Page callback for the image viewer: it records the selected position and shows it in the title
 * bar, and it closes the viewer once the adapter's item list is empty.
 */
package com.belnorex.activities;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final VTImageViewerActivity activity;

    public PageChangeListener(VTImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // 检查图片列表是否为空
        if (activity.adapter.items.size() <= 0) {
            activity.finish();
            return;
        }
        activity.currentPosition = position;
        VTImageViewerActivity.LOG.debug("onPageSelected，position: " + position);
        // Positions are zero-based, so page 0 of 5 items shows "1/5".
        activity.titleBar.setTitle((position + 1) + "/" + activity.adapter.items.size());
    }
}
