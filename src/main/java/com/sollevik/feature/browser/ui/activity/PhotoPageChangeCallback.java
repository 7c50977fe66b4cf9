/*
 * Keeps the photo viewer in step with paging. Each selected page moves the adapter's cursor,
 * selects the matching item in the download task view and updates the title counter.
 */
package com.sollevik.feature.browser.ui.activity;

import app.download.view.DownloadTaskView;
import app.logging.LogUtils;

import androidx.viewpager2.widget.ViewPager2;

public final class PhotoPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final DownloadTaskPhotoViewActivity activity;

    public PhotoPageChangeCallback(DownloadTaskPhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        DownloadTaskPhotoViewActivity activity = this.activity;
        // An empty cursor leaves nothing to show, so the activity closes instead of moving the
        // cursor.
        if (activity.photoAdapter.cursor.getCount() <= 0) {
            activity.finish();
            return;
        }

        LogUtils.debug("onPageSelected，position: ", position, DownloadTaskPhotoViewActivity.LOG);
        DownloadTaskView taskView = activity.updateManager.getTaskView();
        DownloadTaskPhotoViewActivity.PhotoPagerAdapter adapter = activity.photoAdapter;
        adapter.cursor.moveToPosition(position);
        taskView.selectItem(adapter.cursor.getCurrentItem());
        // Positions are zero-based, so with five photos page 0 shows "1/5" and page 4 shows "5/5".
        activity.titleBar.setTitle((position + 1) + "/" + activity.photoAdapter.cursor.getCount());
    }
}
